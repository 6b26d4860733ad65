/*
 * Connects LoginWxActivity's eight view fields to the views in a layout source through
 * ButterKnife's Finder, and returns an Unbinder that clears them again. bind looks up each id and
 * casts it to the field's type. InnerUnbinder keeps the activity until unbind, and only the first
 * unbind call is allowed.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class LoginWxActivity$$ViewBinder<T extends tts.project.zbaz.ui.activity.LoginWxActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and is returned only after all eight fields are
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, citing the quoted field description, when the id is not in source.
    // castView uses the same description when the found view does not fit the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_wx_login, "field 'tvWxLogin'");
    target.tvWxLogin = finder.castView(view, R.id.tv_wx_login, "field 'tvWxLogin'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.wx_login, "field 'wxLogin'");
    target.wxLogin = finder.castView(view, R.id.wx_login, "field 'wxLogin'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.agree_ment, "field 'agreeMent'");
    target.agreeMent = finder.castView(view, R.id.agree_ment, "field 'agreeMent'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder with more fields to
   * clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.activity.LoginWxActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target, so a second call reaches this throw rather than touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds its view
     * references after unbinding.
     */
    protected void unbind(T target) {
      target.tvWxLogin = null;
      target.close = null;
      target.logo = null;
      target.tv1 = null;
      target.wxLogin = null;
      target.tvOther = null;
      target.agree = null;
      target.agreeMent = null;
    }
  }
}
