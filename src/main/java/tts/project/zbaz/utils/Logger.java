/*
 * Static logging entry point whose e method ignores its argument, so calls print nothing.
 */
package tts.project.zbaz.utils;

public class Logger {

    private static final boolean isShowLog = false;

    public static void e(String s) {
    }

}
