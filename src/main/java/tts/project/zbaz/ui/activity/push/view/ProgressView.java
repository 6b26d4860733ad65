/*
 * Draws a red circle with a white bar along its bottom edge that fills in proportion to elapsed /
 * maxDuration. Touches only notify the listener, so the listener must call start() and stop() back
 * on this view to move the clock. The tick calls listener.stop() once the limit is reached. Time
 * from earlier stops adds up in recorded, so several presses fill one bar.
 */
package tts.project.zbaz.ui.activity.push.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The record button: pressing it starts recording, letting go or reaching the longest time stops
 * it, and a bar shows the time recorded so far.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onStatsListener listener;
    /**
     * Limit in milliseconds: 10000 unless setMaxRecordDuration changes it.
     */
    private int maxDuration = 10000;
    private long recorded;
    /**
     * -1 means not recording; otherwise it holds the uptime at which the current press started.
     */
    private long startedAt = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (startedAt < 0) {
                return;
            }
            // At the limit the tick stops rescheduling itself and asks the listener to stop.
            if (elapsed() >= maxDuration) {
                if (listener != null) {
                    listener.stop();
                }
                return;
            }
            invalidate();
            // Redraws every 100 ms while recording.
            postDelayed(this, 100);
        }
    };

    public interface onStatsListener {
        void start();

        void stop();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxRecordDuration(int ms) {
        maxDuration = ms;
    }

    public void setOnStatsListener(onStatsListener listener) {
        this.listener = listener;
    }

    private long elapsed() {
        // With 4000 ms recorded earlier and a press running for 2500 ms, this returns 6500.
        return recorded + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        post(tick);
    }

    public void stop() {
        recorded = elapsed();
        startedAt = -1;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !isEnabled()) {
            return false;
        }
        // A press starts only when idle and under the limit; once recorded reaches maxDuration,
        // further presses do nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && startedAt < 0 && recorded < maxDuration) {
            listener.start();
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && startedAt >= 0) {
            listener.stop();
        }
        // Returning true keeps the gesture, so the release arrives here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E8383D"));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        paint.setColor(Color.WHITE);
        // The bar width scales with elapsed time: 6500 of 10000 ms fills 65% of the width, capped
        // at the full width.
        canvas.drawRect(0, getHeight() - 8, getWidth() * Math.min(1f, elapsed() / (float) maxDuration), getHeight(), paint);
    }
}
