/*
 * Holds one entry's ids, title, images, counts, urls, type and follow flag as strings;
 * implementing Serializable lets the object travel in an Intent or Bundle.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    private String a_id;
    private String user_id;
    private String title;
    private String img;
    private String username;
    private String header_img;
    private String count;
    private String zan;
    /**
     * url, play_address and share_links are three separate strings; none is derived from another
     * here.
     */
    private String url;
    private String play_address;
    private String plate;
    private String type;
    private String is_follow;
    private String share_links;

    public String getA_id() {
        return a_id;
    }

    /**
     * a_id is the only field with a setter; every other field is fixed once the object is built.
     */
    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUsername() {
        return username;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getCount() {
        return count;
    }

    public String getZan() {
        return zan;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_links() {
        return share_links;
    }

    public String getPlay_address() {
        return play_address;
    }

    public String getPlate() {
        return plate;
    }

    public String getType() {
        return type;
    }

    public String getIs_follow() {
        return is_follow;
    }
}
