/*
 * Connects the activity's twelve view fields to views in its layout, and disconnects them again.
 * bind looks up each required id through the Finder, casts the view to the field's type and
 * assigns it on the target. It then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object nulls every field and drops the target, so calling it a second time throws.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;

import tts.project.zbaz.R;

public class PreLiveStepActivity$$ViewBinder<T extends tts.project.zbaz.ui.activity.PreLiveStepActivity>
    implements ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field in the error raised when a
   * required view is absent from the layout. Field assignment only happens after the cast
   * succeeds.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and only the target reference is stored in it.
    PreLiveStepActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.livestep1_activity_adress, "field 'livestep1_activity_adress'");
    target.livestep1_activity_adress = finder.castView(view, R.id.livestep1_activity_adress, "field 'livestep1_activity_adress'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_title, "field 'livestep1_activity_title'");
    target.livestep1_activity_title = finder.castView(view, R.id.livestep1_activity_title, "field 'livestep1_activity_title'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_fm, "field 'livestep1_activity_fm'");
    target.livestep1_activity_fm = finder.castView(view, R.id.livestep1_activity_fm, "field 'livestep1_activity_fm'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_addgoods, "field 'tv_addgoods'");
    target.tv_addgoods = finder.castView(view, R.id.tv_addgoods, "field 'tv_addgoods'");
    view = finder.findRequiredView(source, R.id.flexbox_layout, "field 'flexbox_layout'");
    target.flexbox_layout = finder.castView(view, R.id.flexbox_layout, "field 'flexbox_layout'");
    view = finder.findRequiredView(source, R.id.livestep1_activity_start, "field 'livestep1_activity_start'");
    target.livestep1_activity_start = finder.castView(view, R.id.livestep1_activity_start, "field 'livestep1_activity_start'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.tv_addlable, "field 'tvAddlable'");
    target.tvAddlable = finder.castView(view, R.id.tv_addlable, "field 'tvAddlable'");
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, R.id.tv_open_time, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, R.id.tv_select_tv, "field 'tvSelectTv'");
    target.tvSelectTv = finder.castView(view, R.id.tv_select_tv, "field 'tvSelectTv'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; it must clear the same fields that bind assigns.
   */
  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.activity.PreLiveStepActivity>
      implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing makes each binding clearable once only.
      target = null;
    }

    /**
     * The field list here has to stay in step with the assignments in bind. A field added there
     * but not here would keep its view after unbind.
     */
    protected void unbind(T target) {
      target.livestep1_activity_adress = null;
      target.back = null;
      target.livestep1_activity_title = null;
      target.livestep1_activity_fm = null;
      target.tv_type = null;
      target.tv_addgoods = null;
      target.flexbox_layout = null;
      target.livestep1_activity_start = null;
      target.etNum = null;
      target.tvAddlable = null;
      target.tvOpenTime = null;
      target.tvSelectTv = null;
    }
  }
}
