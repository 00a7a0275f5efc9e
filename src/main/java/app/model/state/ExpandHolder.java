package app.model.state;

import app.widget.ExpandStateListener;

/**
 * @description 折叠状态
 **/
public class ExpandHolder {
   public ExpandStateListener.State mode;

   /**
    * WeatherScrollListener posts this on the EventBus on each scroll-state change.
    */
   public ExpandHolder(ExpandStateListener.State mode) {
      this.mode = mode;
   }
}
