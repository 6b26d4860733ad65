/*
 * Holds a tag's id and name; the one-argument constructor sets only name, leaving id null.
 */
package tts.project.zbaz.bean;

public class SearchTagBean {
    private String id;
    private String name;

    public SearchTagBean() {
    }

    public SearchTagBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
