package app.ui.about.holder;

import app.weather.module.city.select.manage.bean.Area;

/**
 * @description App 选择城市状态存储
 **/
public class CityState {
   public int index;
   public Area city;

   public CityState() {

   }

   /**
    * The one-argument form sets index only and leaves city null.
    */
   public CityState(int index) {
      this.index = index;
   }
}
