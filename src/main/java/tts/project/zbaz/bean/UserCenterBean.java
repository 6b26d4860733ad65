/*
 * Holds a user's profile fields as strings: identity, contact and location, grade with its image,
 * follow figures and money-related figures. No field has a setter, so a changed profile means a
 * fresh instance.
 */
package tts.project.zbaz.bean;

public class UserCenterBean {
    private String user_id;
    private String username;
    private String address;
    private String signature;
    /**
     * header_img and img are separate image strings; nothing here makes one fall back to the
     * other.
     */
    private String header_img;
    private String phone;
    private String apply_state;
    private String type;
    private String follow_to;
    private String follow;
    private String img;
    private String grade;
    private String grade_img;
    private String name;
    /**
     * give_count and get_money are strings; parse before comparing or summing, since as text "12"
     * sorts before "9".
     */
    private String give_count;
    private String get_money;
    private String sex;
    private String city;
    private String url;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAddress() {
        return address;
    }

    public String getSignature() {
        return signature;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getPhone() {
        return phone;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getType() {
        return type;
    }

    public String getFollow_to() {
        return follow_to;
    }

    public String getFollow() {
        return follow;
    }

    public String getImg() {
        return img;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public String getName() {
        return name;
    }

    public String getGive_count() {
        return give_count;
    }

    public String getGet_money() {
        return get_money;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getUrl() {
        return url;
    }
}
