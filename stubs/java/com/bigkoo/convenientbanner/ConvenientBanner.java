// Replacement for ConvenientBanner (not served by any registry): a pager of banner pages.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ConvenientBanner<T> extends ViewPager {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
