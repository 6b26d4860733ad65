// Replacement for dou361's StatusBarUtil (not served by any registry).
package com.dou361.statusbar;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
