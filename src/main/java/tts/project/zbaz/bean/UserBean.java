/*
 * Holds a signed-in user's id, token, hx_username, hx_password, avatar, name, alias and url,
 * read-only and Serializable. AttentionActivity sends user_id and token as uid and token on each
 * request it makes.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String user_id;
    private String token;
    private String hx_username;
    private String hx_password;
    private String img;
    private String username;
    private String alias;
    private String url;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getHx_password() {
        return hx_password;
    }

    public String getImg() {
        return img;
    }

    public String getUsername() {
        return username;
    }

    public String getAlias() {
        return alias;
    }

    public String getUrl() {
        return url;
    }
}
