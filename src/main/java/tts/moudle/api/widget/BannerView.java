/*
 * A ViewPager subclass that adds no behaviour; both constructors pass straight to ViewPager, the
 * attribute one serving XML inflation.
 */
package tts.moudle.api.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of banner pages.
 */
public class BannerView extends ViewPager {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
