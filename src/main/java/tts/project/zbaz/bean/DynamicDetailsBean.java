/*
 * The outer class declares only a nested type: CommentsBean holds one comment's ids, author
 * username and header_img, its content and a reply_username string. Every field is read-only.
 */
package tts.project.zbaz.bean;

public class DynamicDetailsBean {

    public static class CommentsBean {
        private String activity_comments_id;
        private String user_id;
        private String username;
        private String header_img;
        private String content;
        private String reply_username;

        public String getActivity_comments_id() {
            return activity_comments_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getContent() {
            return content;
        }

        public String getReply_username() {
            return reply_username;
        }
    }
}
