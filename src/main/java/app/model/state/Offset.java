/*
 * Carries the running vertical scroll offset of a weather list as an event payload.
 */
package app.model.state;

/**
 * @description 滚动偏移实体
 **/
public class Offset {
   public int offset;

   public Offset(int offset) {
      this.offset = offset;
   }
}
