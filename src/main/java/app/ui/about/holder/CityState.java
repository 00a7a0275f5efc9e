package app.ui.about.holder;

import app.weather.module.city.select.manage.bean.Area;

/**
 * @description App 选择城市状态存储
 **/
public class CityState {
   public int type;
   public Area city;

   public CityState() {

   }

   /**
    * The one-argument form sets type only and leaves city null.
    */
   public CityState(int type) {
      this.type = type;
   }
}
