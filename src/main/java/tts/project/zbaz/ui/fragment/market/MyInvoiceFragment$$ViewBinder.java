/*
 * Binds six views of the invoice fragment's layout onto its fields by id. Clicks on the back icon,
 * the no-invoice text and the add-invoice text all go to the fragment's single onViewClicked
 * handler. bind returns an InnerUnbinder that keeps those three clickable views, so that unbinding
 * can detach their listeners and null every field. The unbinder can be used once, and a second
 * unbind call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class MyInvoiceFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.MyInvoiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the layout has no view with this id,
    // so a missing view fails at bind time instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.view1 = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.un_invoice, "field 'unInvoice' and method 'onViewClicked'");
    target.unInvoice = finder.castView(view, R.id.un_invoice, "field 'unInvoice'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.add_invoice, "field 'addInvoice' and method 'onViewClicked'");
    target.addInvoice = finder.castView(view, R.id.add_invoice, "field 'addInvoice'");
    unbinder.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This hook is kept separate so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.MyInvoiceFragment> implements Unbinder {
    private T target;

    /**
     * The unbinder holds these views itself because unbind must still reach them to remove their
     * click listeners.
     */
    View view1;

    View view2;

    View view3;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared; the target is nulled after
      // unbinding, so repeated calls fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view1.setOnClickListener(null);
      target.ivLeft = null;
      target.tvTitle = null;
      view2.setOnClickListener(null);
      target.unInvoice = null;
      target.recyclerView = null;
      target.textView4 = null;
      view3.setOnClickListener(null);
      target.addInvoice = null;
    }
  }
}
