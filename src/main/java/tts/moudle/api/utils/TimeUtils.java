/*
 * Turns a millisecond count into a zero-padded clock string for display.
 */
package tts.moudle.api.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String toTimeStr(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        // Example: 3725000 ms is 3725 s, so h=1, m=2, s=5 and the result is "01:02:05".
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
