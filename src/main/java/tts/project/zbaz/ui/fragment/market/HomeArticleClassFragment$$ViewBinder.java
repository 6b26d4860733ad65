/*
 * Binds HomeArticleClassFragment's back icon, title, tab strip and pager into its fields with
 * ButterKnife, and makes the back icon call onViewClicked through a debounced listener. The
 * returned InnerUnbinder keeps the back icon so that unbind can remove its listener and then null
 * all four fields.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class HomeArticleClassFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.HomeArticleClassFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The back icon is both a field and a click target, so one lookup serves both: the cast view
    // goes into target.ivLeft and the raw view into the unbinder.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.zx_home_tabLayout, "field 'zxHomeTabLayout'");
    target.zxHomeTabLayout = finder.castView(view, R.id.zx_home_tabLayout, "field 'zxHomeTabLayout'");
    view = finder.findRequiredView(source, R.id.zx_home_viewPager, "field 'zxHomeViewPager'");
    target.zxHomeViewPager = finder.castView(view, R.id.zx_home_viewPager, "field 'zxHomeViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.HomeArticleClassFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first and then the four fields are cleared; after this the
      // fragment's view fields are null.
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      target.zxHomeTabLayout = null;
      target.zxHomeViewPager = null;
    }
  }
}
