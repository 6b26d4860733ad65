// Replacement for dou361's UIUtils (not served by any registry). It shows its toasts in the
// process's application, as the library does with the context its manager holds.
package com.dou361.baseutils.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class UIUtils {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void showToastCenterShort(String text) {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
