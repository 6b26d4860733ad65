/*
 * Sets GuanzhuFragment's recycleview1 from the inflated source and returns an unbinder that clears
 * the field again.
 */
package tts.project.zbaz.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Binds GuanzhuFragment's views, in the form of the ButterKnife 8.0.1 binders beside it.
 */
public class GuanzhuFragment$$ViewBinder<T extends GuanzhuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a descriptive error if the layout lacks R.id.recycleview1, so
    // the field is never left null without notice.
    view = finder.findRequiredView(source, R.id.recycleview1, "field 'recycleview1'");
    target.recycleview1 = finder.castView(view, R.id.recycleview1, "field 'recycleview1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GuanzhuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used; clearing it after unbind makes
      // a second call throw and drops the fragment reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recycleview1 = null;
    }
  }
}
