/*
 * Butter Knife binder for PromptPayDialogFragment. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the fragment. It also routes clicks on the
 * two buttons to onViewClicked through debouncing listeners. The returned InnerUnbinder keeps its
 * own references to those two button views so it can detach their listeners later. Its unbind
 * nulls every bound field and can run only once per binding.
 */
package tts.project.zbaz.view.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PromptPayDialogFragment$$ViewBinder<T extends PromptPayDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description names the
    // field in that error.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.bg_line1, "field 'bgLine1'");
    // bgLine1 is declared as a plain View, so no cast step is needed.
    target.bgLine1 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_apy_num, "field 'tvApyNum'");
    target.tvApyNum = (TextView) finder.castView(view, R.id.tv_apy_num, "field 'tvApyNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal'");
    target.tvRenewal = (TextView) finder.castView(view, R.id.tv_renewal, "field 'tvRenewal'");
    view = (View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = (EditText) finder.castView(view, R.id.et_num, "field 'etNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_minutes, "field 'tvMinutes'");
    target.tvMinutes = (TextView) finder.castView(view, R.id.tv_minutes, "field 'tvMinutes'");
    view = (View) finder.findRequiredView(source, R.id.constraintLayout_time, "field 'constraintLayoutTime'");
    target.constraintLayoutTime = (ConstraintLayout) finder.castView(view, R.id.constraintLayout_time, "field 'constraintLayoutTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = (View) finder.findRequiredView(source, R.id.et_diamond_num, "field 'etDiamondNum'");
    target.etDiamondNum = (EditText) finder.castView(view, R.id.et_diamond_num, "field 'etDiamondNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_diamond, "field 'tvDiamond'");
    target.tvDiamond = (TextView) finder.castView(view, R.id.tv_diamond, "field 'tvDiamond'");
    view = (View) finder.findRequiredView(source, R.id.constraintLayout_cost, "field 'constraintLayoutCost'");
    target.constraintLayoutCost = (ConstraintLayout) finder.castView(view, R.id.constraintLayout_cost, "field 'constraintLayoutCost'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.bt_immediate_payment, "field 'btImmediatePayment' and method 'onViewClicked'");
    target.btImmediatePayment = (Button) finder.castView(view, R.id.bt_immediate_payment, "field 'btImmediatePayment'");
    // Kept on the unbinder so unbind can still reach the view to clear its listener, independent
    // of the target's field.
    unbinder.btImmediatePaymentView = view;
    // Butter Knife's debouncing listener suppresses a second click arriving in quick succession,
    // so one tap yields at most one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_exit_live, "field 'btExitLive' and method 'onViewClicked'");
    target.btExitLive = (Button) finder.castView(view, R.id.bt_exit_live, "field 'btExitLive'");
    unbinder.btExitLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind; the target is nulled
   * after the first unbind.
   */
  protected static class InnerUnbinder<T extends PromptPayDialogFragment> implements Unbinder {
    private T target;

    View btImmediatePaymentView;

    View btExitLiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Plain fields are simply nulled; the two buttons also have their click listeners removed so
     * the views no longer reference the fragment.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.bgLine1 = null;
      target.tvApyNum = null;
      target.tvRenewal = null;
      target.etNum = null;
      target.tvMinutes = null;
      target.constraintLayoutTime = null;
      target.tvPay = null;
      target.etDiamondNum = null;
      target.tvDiamond = null;
      target.constraintLayoutCost = null;

      btImmediatePaymentView.setOnClickListener(null);
      target.btImmediatePayment = null;

      btExitLiveView.setOnClickListener(null);
      target.btExitLive = null;
    }
  }
}
