// Stand-in for the Hyphenate chat SDK (a chat server that cannot be had here): keeps the signed-in
// chat user; a login with a user name succeeds, and a second login without logout reports
// USER_ALREADY_LOGIN, as the SDK does.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private String user;

    public static EMClient getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return user != null;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
        } else if (user != null) {
            callback.onError(EMError.USER_ALREADY_LOGIN, "already login");
        } else {
            user = username;
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken) {
        user = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        user = null;
        callback.onSuccess();
    }
}
