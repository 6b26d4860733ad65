/*
 * Wires the coupon-chooser dialog's views to its fields. bind looks up each required view by id in
 * the source and casts it into the fragment's field. The close icon and the confirm text both get
 * debounced click handlers that call the same onViewClicked. bind returns an InnerUnbinder that
 * keeps those two views, so unbind can detach their listeners and null every bound field. unbind
 * may run only once; a second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ChooseCouponFragment$$ViewBinder<T extends ChooseCouponFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tv_tittle, "field 'tvTittle'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses of that id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The view is kept on the unbinder so its listener can be removed later, even after the
    // fragment's field has been nulled.
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseCouponFragment> implements Unbinder {
    private T target;

    View ivCloseView;

    View tvOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as cleared. Nulling it after the first unbind makes any
      // later call fail at once instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes both click listeners and nulls all four fields, so the fragment holds no views after
     * its view is destroyed.
     */
    protected void unbind(T target) {
      target.tvTittle = null;
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.recycleView = null;
      tvOkView.setOnClickListener(null);
      target.tvOk = null;
    }
  }
}
