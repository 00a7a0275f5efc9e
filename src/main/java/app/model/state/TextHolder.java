package app.model.state;

/**
 * @description 文本状态
 **/
public class TextHolder {
   public String text;
   public String subText;

   public TextHolder(String text) {
      this.text = text;
   }

   public TextHolder(String text, String subText) {
      this.text = text;
      this.subText = subText;
   }
}
