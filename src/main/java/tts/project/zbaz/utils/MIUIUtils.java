/*
 * Decides by the value of Build.MANUFACTURER, compared without regard to case.
 */
package tts.project.zbaz.utils;

import android.os.Build;

public class MIUIUtils {

    /**
     * True on Xiaomi's MIUI.
     */
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
