package app.model.state;

/**
 * @description Tab Index 状态
 **/
public class Index {
   /**
    * Holds a tab position as a public, mutable int.
    */
   public int index;

   public Index(int index) {
      this.index = index;
   }
}
