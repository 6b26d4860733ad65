/*
 * Checks that a page's image treats two presses 100 ms apart as a double tap and calls the
 * listener, while a lone press, or a press 900 ms after the last, does not.
 */
package tts.project.zbaz;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import tts.project.zbaz.bean.Dynamicdetailsbean2;
import tts.project.zbaz.view.Verticlepageradapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VerticlepageradapterTest {

    @Test
    public void aDoubleTapOnAPageCallsTheListenerAndASingleTapDoesNot() {
        Verticlepageradapter adapter = new Verticlepageradapter(Arrays.asList(new Dynamicdetailsbean2(), new Dynamicdetailsbean2()), RuntimeEnvironment.getApplication(), 0);
        final int[] clicks = {0};
        adapter.setOnItemclick(new Verticlepageradapter.Onitemclick() {
            @Override
            public void onclick() {
                clicks[0]++;
            }
        });
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // instantiateItem builds page 1 into a plain FrameLayout; the image's touch handling needs
        // no real pager.
        View page = (View) adapter.instantiateItem(container, 1);
        View img = page.findViewById(R.id.img);
        // All three events share down time t and are presses only, at t, t+100 and t+1000. They
        // give counts of 0, 1 and 1: the first press alone does nothing, the second completes the
        // double tap, and the third, 900 ms later, leaves the count at 1.
        long t = SystemClock.uptimeMillis();
        img.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0, clicks[0]);
        img.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, clicks[0]);
        img.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, clicks[0]);
    }
}
