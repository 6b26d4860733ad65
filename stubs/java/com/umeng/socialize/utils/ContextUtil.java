// Stand-in for the Umeng social SDK: the package name of the application it runs in.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    public static String getPackageName() {
        try {
            return ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)).getPackageName();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
