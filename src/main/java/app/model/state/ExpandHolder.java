package app.model.state;

import app.widget.ExpandStateListener;

/**
 * @description 折叠状态
 **/
public class ExpandHolder {
   public ExpandStateListener.State mode;

   /**
    * WeatherScrollListener passes this to the EventBus subject on each scroll-state change.
    */
   public ExpandHolder(ExpandStateListener.State mode) {
      this.mode = mode;
   }
}
