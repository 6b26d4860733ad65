/*
 * Connects FooterFragment's view fields and its click handler to an inflated layout, and later
 * undoes it. bind looks up each required view by id in source, casts it into the target's field,
 * and for the clickable views installs a debouncing listener that forwards to onViewClicked. It
 * keeps those clickable views in an InnerUnbinder, whose unbind removes the listeners and nulls
 * the fields. unbind may run once per bind; a second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class FooterFragment$$ViewBinder<T extends FooterFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // missing view stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.zh, "field 'zh' and method 'onViewClicked'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    unbinder.zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jg, "field 'jg' and method 'onViewClicked'");
    target.jg = finder.castView(view, R.id.jg, "field 'jg'");
    unbinder.jgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'recyclerView3'");
    // ivLeft and btn_search get only a click listener and no field; the unbinder keeps their views
    // because the target holds no reference through which to clear the listeners.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass with extra views to
   * release.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FooterFragment> implements Unbinder {
    private T target;

    View zhView;

    View jgView;

    View ivLeftView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already released, so a repeated call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removing the listeners drops the views' references to the target held by the anonymous
     * listeners; nulling the fields drops the fragment's references to the views.
     */
    protected void unbind(T target) {
      zhView.setOnClickListener(null);
      target.zh = null;
      jgView.setOnClickListener(null);
      target.jg = null;
      target.recyclerView2 = null;
      target.recyclerView3 = null;
      ivLeftView.setOnClickListener(null);
      btnSearchView.setOnClickListener(null);
    }
  }
}
