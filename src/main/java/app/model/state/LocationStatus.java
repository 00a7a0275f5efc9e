/*
 * Stores an integer location state unchanged; isActive is the only place that interprets it.
 */
package app.model.state;

/**
 * @description 定位状态
 **/
public class LocationStatus {
   public int state;

   public LocationStatus(int state) {
      this.state = state;
   }

   /**
    * Only a state of exactly 1 counts as active; 0, 2 or negatives do not.
    */
   public boolean isActive() {
      return state == 1;
   }
}
