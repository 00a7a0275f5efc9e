/*
 * Share payload: title heads the dialog and the chooser; content and url form the text.
 */
package app.share.api;

public class ShareBean {
    public String title;
    public String content;
    public String url;
}
