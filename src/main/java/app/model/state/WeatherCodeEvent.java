/*
 * isNight is an int rather than a boolean, so receivers compare its value instead of testing it.
 */
package app.model.state;

/**
 * @description 当前页天气：天气代码与昼夜
 **/
public class WeatherCodeEvent {
   public int weatherCode;
   public int isNight;

   /**
    * Values are kept exactly as passed.
    */
   public WeatherCodeEvent(int weatherCode, int isNight) {
      this.weatherCode = weatherCode;
      this.isNight = isNight;
   }
}
