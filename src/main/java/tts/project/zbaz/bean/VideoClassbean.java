/*
 * Read-only holder for a video class's id and name strings.
 */
package tts.project.zbaz.bean;

public class VideoClassbean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
