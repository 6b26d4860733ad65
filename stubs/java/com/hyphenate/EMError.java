// Stand-in for the Hyphenate chat SDK (a chat server that cannot be had here).
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_ALREADY_LOGIN = 200;
}
