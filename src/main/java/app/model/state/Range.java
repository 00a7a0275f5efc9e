package app.model.state;

/**
 * @description 范围参数模型
 **/
public class Range {
   public int start;
   public int end;

   /**
    * Bounds are kept exactly as passed, in the caller's order.
    */
   public Range(int start, int end) {
      this.start = start;
      this.end = end;
   }
}
