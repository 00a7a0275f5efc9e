package app.model.state;

/**
 * @description Flag 状态
 **/
public class FlagHolder {
   public boolean flag;

   /**
    * Wraps one boolean so it can be passed as a single state object.
    */
   public FlagHolder(boolean flag) {
      this.flag = flag;
   }
}
