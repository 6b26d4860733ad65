package tts.project.zbaz.ui.adapter;

/**
 * Named by the feeds' unused adapter1 fields; nothing uses it.
 */
public class GuanZhuAdapter {
}
