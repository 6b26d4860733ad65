/*
 * Read-only holder for one feed entry's id, title, image with its width and height, author avatar
 * and name, and a count, all strings. Width and height must be parsed before use as numbers.
 */
package tts.project.zbaz.bean;

public class TrendsListBean {
    private String a_id;
    private String title;
    private String img;
    private String img_width;
    private String img_height;
    private String header_img;
    private String username;
    private String count;

    public String getA_id() {
        return a_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getImg_height() {
        return img_height;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getUsername() {
        return username;
    }

    public String getCount() {
        return count;
    }
}
