/*
 * Turns a horizontal ViewPager into a vertical one with two pieces that work together. A page
 * transformer cancels each page's sideways slide and moves the page up or down instead. A
 * coordinate swap feeds the pager's horizontal swipe logic the vertical movement of the touch.
 * After interception the swap is undone, so child views still get the real touch point.
 */
package tts.project.zbaz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down: pages slide vertically and vertical swipes turn them.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the pager's own horizontal offset and places the page vertically: at
                // position 1 a page is shifted left by one width, back into view, and down by one
                // height.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        // Scales each axis to the other's range, so a full-height drag reads as a full-width
        // swipe: in a 1080x1920 view a touch at (0, 1920) becomes (1080, 0).
        float x = ev.getY() / getHeight() * getWidth();
        float y = ev.getX() / getWidth() * getHeight();
        ev.setLocation(x, y);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping twice restores the original point. This is needed because the same event object
        // goes on to the children when the pager does not intercept.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
