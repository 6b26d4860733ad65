/*
 * Read-only holder for a version string, its content text and a url; no setters exist.
 */
package tts.project.zbaz.bean;

public class versionBean {
    private String version;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
