/*
 * Holds one followed user's profile fields as strings. is_follow is the sole mutable field:
 * AttentionActivity flips it between "1" and "2" after a successful follow request, so the row
 * updates without reloading the list.
 */
package tts.project.zbaz.bean;

public class AttentionBean {
    private String user_id;
    private String username;
    private String img;
    private String autograph;
    private String grade;
    private String grade_img;
    private String sex;
    private String is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public String getSex() {
        return sex;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
