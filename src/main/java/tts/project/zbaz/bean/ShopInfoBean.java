/*
 * Read-only holder for a shop's member id, merchant name, content and image, follow flag and
 * contact phone, all strings. Unlike several beans here, is_follow has no setter, so a changed
 * flag means a new object.
 */
package tts.project.zbaz.bean;

public class ShopInfoBean {
    private String member_id;
    private String merchants_name;
    private String merchants_content;
    private String merchants_img;
    private String is_follow;
    private String contact_mobile;

    public String getMember_id() {
        return member_id;
    }

    public String getMerchants_name() {
        return merchants_name;
    }

    public String getMerchants_content() {
        return merchants_content;
    }

    public String getMerchants_img() {
        return merchants_img;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }
}
