/*
 * Turns touch-down events into a double-tap callback by remembering the time of the last unmatched
 * tap.
 */
package tts.project.zbaz.ui.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls back when two taps land within 300 ms of each other.
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final long INTERVAL = 300;
    private final DoubleClickCallback callback;
    private long lastTap;

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // With taps at 1000 and 1200 ms the gap is 200, under 300, so the callback runs.
            // Resetting to 0 stops a third tap from counting as another double.
            if (lastTap > 0 && now - lastTap < INTERVAL) {
                lastTap = 0;
                callback.onDoubleClick();
            } else {
                lastTap = now;
            }
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // receive it.
        return true;
    }
}
