package tts.project.zbaz.utils;

import android.content.Context;

import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;

/**
 * The signed-in user and the last location, kept for the whole process.
 */
public class SpSingleInstance {
    private static SpSingleInstance instance;
    public UserBean userBean;
    public MyMapLocation mapLocation;

    public static SpSingleInstance getSpSingleInstance() {
        if (instance == null) {
            instance = new SpSingleInstance();
        }
        return instance;
    }

    /**
     * The user in memory, or the stored one when none is set yet and there is a context to read
     * it with.
     */
    public UserBean getUserBean(Context context) {
        if (userBean == null && context != null) {
            userBean = (UserBean) SPUtils.getObj1(context, "user_bean111222");
        }
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
