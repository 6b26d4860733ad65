package tts.project.zbaz.ui.adapter.hot;

import android.content.Context;

/**
 * The pre-broadcast rows, shown as the live rows are.
 */
public class LiveyuboAdapter extends LiveAdapter {

    public LiveyuboAdapter(Context context) {
        super(context);
    }
}
