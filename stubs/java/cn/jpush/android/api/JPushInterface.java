// Stand-in for the JPush SDK (a push service that cannot be had here): the alias is kept and the
// callback told it was set (0).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, null);
    }
}
