/*
 * Read-only holder for an article category's id and title; no setters exist.
 */
package tts.project.zbaz.bean;

public class ArticleClassBean {
    private String class_id;
    private String title;

    public String getClass_id() {
        return class_id;
    }

    public String getTitle() {
        return title;
    }
}
