/*
 * Read-only holder for one banner entry's title, image and url strings.
 */
package tts.project.zbaz.bean;

public class BannerBean {
    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
