package tts.project.zbaz.utils;

import android.os.Build;

public class RomUtils {

    /**
     * Which way this ROM offers dark status bar icons: 1 MIUI, 2 Flyme, 3 Android 6.0 and later,
     * 0 none.
     */
    public static int getLightStatausBarAvailableRomType() {
        if (MIUIUtils.isMIUI()) {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 3;
        }
        return 0;
    }
}
