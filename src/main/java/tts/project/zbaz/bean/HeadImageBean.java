/*
 * The outer class is empty; its nested Serializable ListBean describes one user with two user ids,
 * name, image, city, type, follow flag and autograph. Unlike most beans here, nearly every field
 * has a setter, so code can build or edit an entry by hand, and Serializable lets it travel in an
 * Intent.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;

public class HeadImageBean {

    public static class ListBean implements Serializable {
        private String id;
        private String user_id;
        private String user_id2;
        private String username;
        private String img;
        private String city;
        private String type;
        private String is_follow;
        private String autograph;
        /**
         * A plain boolean, so it is false unless setIs_from_live is called or the parsed data sets
         * it.
         */
        private boolean is_from_live;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id2() {
            return user_id2;
        }

        public void setUser_id2(String user_id2) {
            this.user_id2 = user_id2;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        /**
         * autograph is the only field with a getter and no setter.
         */
        public String getAutograph() {
            return autograph;
        }

        public boolean isIs_from_live() {
            return is_from_live;
        }

        public void setIs_from_live(boolean is_from_live) {
            this.is_from_live = is_from_live;
        }
    }
}
