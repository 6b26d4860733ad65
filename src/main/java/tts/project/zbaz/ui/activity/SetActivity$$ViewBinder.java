/*
 * Binds the views of SetActivity's layout to its fields and clears them again. bind looks up each
 * of thirteen ids in the source through the Finder, casts the view to the field's type and stores
 * it on the target. Each lookup uses findRequiredView, so an id missing from the source makes
 * binding fail instead of leaving a field null. The returned InnerUnbinder keeps the target and,
 * when unbind is called, sets the same thirteen fields back to null.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which the Finder uses in its error text
   * when that view is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.titleTxt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.titleTxt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.RLBtn, "field 'RLBtn'");
    target.RLBtn = finder.castView(view, R.id.RLBtn, "field 'RLBtn'");
    view = finder.findRequiredView(source, R.id.set_activity_about, "field 'set_activity_about'");
    target.set_activity_about = finder.castView(view, R.id.set_activity_about, "field 'set_activity_about'");
    view = finder.findRequiredView(source, R.id.set_activity_security, "field 'set_activity_security'");
    target.set_activity_security = finder.castView(view, R.id.set_activity_security, "field 'set_activity_security'");
    view = finder.findRequiredView(source, R.id.set_activity_blacklist, "field 'set_activity_blacklist'");
    target.set_activity_blacklist = finder.castView(view, R.id.set_activity_blacklist, "field 'set_activity_blacklist'");
    view = finder.findRequiredView(source, R.id.personalactivity_location_rl, "field 'personalactivity_location_rl'");
    target.personalactivity_location_rl = finder.castView(view, R.id.personalactivity_location_rl, "field 'personalactivity_location_rl'");
    view = finder.findRequiredView(source, R.id.set_activity_exit, "field 'set_activity_exit'");
    target.set_activity_exit = finder.castView(view, R.id.set_activity_exit, "field 'set_activity_exit'");
    view = finder.findRequiredView(source, R.id.personal_activity_birthday, "field 'personal_activity_birthday'");
    target.personal_activity_birthday = finder.castView(view, R.id.personal_activity_birthday, "field 'personal_activity_birthday'");
    view = finder.findRequiredView(source, R.id.personal_activity_rl_autograph, "field 'personal_activity_rl_autograph'");
    target.personal_activity_rl_autograph = finder.castView(view, R.id.personal_activity_rl_autograph, "field 'personal_activity_rl_autograph'");
    view = finder.findRequiredView(source, R.id.personal_sex_rl, "field 'personal_sex_rl'");
    target.personal_sex_rl = finder.castView(view, R.id.personal_sex_rl, "field 'personal_sex_rl'");
    view = finder.findRequiredView(source, R.id.rightTxt, "field 'rightTxt'");
    target.rightTxt = finder.castView(view, R.id.rightTxt, "field 'rightTxt'");
    // The field name differs from the id here, so the description carries the field name tvVersion
    // and not the id.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the default wraps the target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the reference to the bound activity until unbind runs, after which it holds nothing.
   */
  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first clearing pass.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them, so the activity stops pointing at its old
     * views; subclasses can override this and call super.
     */
    protected void unbind(T target) {
      target.titleTxt = null;
      target.toolbar = null;
      target.RLBtn = null;
      target.set_activity_about = null;
      target.set_activity_security = null;
      target.set_activity_blacklist = null;
      target.personalactivity_location_rl = null;
      target.set_activity_exit = null;
      target.personal_activity_birthday = null;
      target.personal_activity_rl_autograph = null;
      target.personal_sex_rl = null;
      target.rightTxt = null;
      target.tvVersion = null;
    }
  }
}
