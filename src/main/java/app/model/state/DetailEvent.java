/*
 * The one-argument constructor leaves date null, so receivers must handle an event without a date.
 */
package app.model.state;

/**
 * @description 打开详情页：tab 与日期
 **/
public class DetailEvent {
   public String tab;
   public String date;

   public DetailEvent(String tab) {
      this.tab = tab;
   }

   public DetailEvent(String tab, String date) {
      this.tab = tab;
      this.date = date;
   }
}
