package app.model.state;

/**
 * @description 状态值
 **/
public class Status {
   public int state;

   public Status(int state) {
      this.state = state;
   }

   /**
    * Only a state of exactly 1 counts as active; 0, 2 or negatives do not.
    */
   public boolean isActive() {
      return state == 1;
   }
}
