/*
 * The constructor stores type unchecked, so codes outside 1 to 3 pass through.
 */
package app.model.state;

/**
 * @description 城市列表变化
 **/
public class CityChangedEvent {
   /**
    * The change: 1 a city selected, 2 a city added, 3 a city deleted.
    */
   public int type;

   public CityChangedEvent(int type) {
      this.type = type;
   }
}
