// Replacement for KingBase's StringUtils (not served by any registry).
package com.king.base.util;

public class StringUtils {

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
