// Stand-in for the Umeng social SDK: the package name it was started in.
package com.umeng.socialize.utils;

public class ContextUtil {

    public static String getPackageName() {
        return "tts.project.zbaz";
    }
}
