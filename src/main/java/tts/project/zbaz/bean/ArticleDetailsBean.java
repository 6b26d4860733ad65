/*
 * Read-only holder for an article's title and content strings; no setters exist.
 */
package tts.project.zbaz.bean;

public class ArticleDetailsBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
