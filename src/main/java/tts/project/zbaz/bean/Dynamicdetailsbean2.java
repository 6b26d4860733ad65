/*
 * Holds a post's detail fields as strings, including counters and two flags. Only is_zan and
 * is_collect have setters, so a screen can flip those flags after a request succeeds without
 * refetching the rest.
 */
package tts.project.zbaz.bean;

public class Dynamicdetailsbean2 {
    private String a_id;
    private String user_id;
    private String type;
    private String title;
    private String name;
    private String img;
    private String url;
    private String header_img;
    private String shi;
    /**
     * zan, collect and comments are strings; parse them before changing a count locally.
     */
    private String zan;
    private String collect;
    private String comments;
    private String is_zan;
    private String is_collect;
    private String tag;
    private String count;
    private String address;
    private String share_links;

    public String getA_id() {
        return a_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getShi() {
        return shi;
    }

    public String getZan() {
        return zan;
    }

    public String getCollect() {
        return collect;
    }

    public String getComments() {
        return comments;
    }

    public String getIs_zan() {
        return is_zan;
    }

    /**
     * Changes only the flag; the zan count stays as it was, so a caller updating both must do so
     * itself.
     */
    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * Changes only the flag; the collect count is left as it was.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getTag() {
        return tag;
    }

    public String getCount() {
        return count;
    }

    public String getAddress() {
        return address;
    }

    public String getShare_links() {
        return share_links;
    }
}
