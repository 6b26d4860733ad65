/*
 * Looks up DynamicFragment's tab layout, recycler view and swipe-refresh layout by id and stores
 * them in its fields. The returned unbinder clears those same fields again.
 */
package tts.project.zbaz.ui.fragment.near;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Binds DynamicFragment's views, in the form of the ButterKnife 8.0.1 binders beside it.
 */
public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the same target whose fields are set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field name in its message if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    target.easyRecyclerView = finder.castView(view, R.id.easy_recycler_view, "field 'easyRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * Subclasses may return their own unbinder to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the three fields bound above are set to null.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.easyRecyclerView = null;
      target.swipeRefreshLayout = null;
    }
  }
}
