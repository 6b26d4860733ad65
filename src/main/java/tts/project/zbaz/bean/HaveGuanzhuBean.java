/*
 * Carries two lists of the same ListBean type, list and tuijian, each entry a post with its
 * author's avatar, name, a count and a follow flag. Image width and height are strings, so a
 * layout sizing cells by them must parse them first.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class HaveGuanzhuBean {
    private List<ListBean> list;
    private List<ListBean> tuijian;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getTuijian() {
        return tuijian;
    }

    public static class ListBean {
        private String a_id;
        private String user_id;
        private String type;
        private String title;
        private String img;
        private String img_width;
        private String img_height;
        private String header_img;
        private String username;
        private String count;
        private String is_follow;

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

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * is_follow is the only mutable field, letting a row's follow state change in place
         * without rebuilding the list.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
