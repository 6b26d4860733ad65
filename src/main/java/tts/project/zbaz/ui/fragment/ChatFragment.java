package tts.project.zbaz.ui.fragment;

import tts.project.zbaz.bean.HeadImageBean;

/**
 * The chat with a user, which the app names but does not describe: whom it is with.
 */
public class ChatFragment extends PlainFragment {

    public static ChatFragment newInstance(HeadImageBean.ListBean bean, boolean fromLive) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments("私信", "user_id: " + bean.getUser_id2(), "username: " + bean.getUsername()));
        return fragment;
    }
}
