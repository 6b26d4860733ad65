/*
 * Read-only holder for a title, content text, image and url, all strings; no setters exist.
 */
package tts.project.zbaz.bean;

public class ErcodeBean {
    private String title;
    private String content;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
