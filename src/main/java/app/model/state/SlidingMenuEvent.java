/*
 * Holds one boolean, set at construction and read through the public field.
 */
package app.model.state;

/**
 * @description 城市侧滑菜单开关
 **/
public class SlidingMenuEvent {
   public boolean open;

   /**
    * True opens the city menu, false closes it.
    */
   public SlidingMenuEvent(boolean open) {
      this.open = open;
   }
}
