package app.model.state;

/**
 * @description 文本状态
 **/
public class TextHolder {

   public TextHolder(String text) {
   }

   public TextHolder(String text, String subText) {
   }
}
