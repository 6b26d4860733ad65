/*
 * Connects MainActivity's view fields to its inflated layout and clears them again. bind looks up
 * each id in source, casts the view to the field's type and stores it. It then returns an unbinder
 * that holds the target. Calling unbind on that unbinder sets every bound field back to null and
 * lets go of the target, after which a second call throws.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * Binds MainActivity's views, in the form of the ButterKnife 8.0.1 binders beside it.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so all seven
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.rbHome, "field 'rbHome'");
    // castView casts to the field's declared type, so the view found under rbHome must fit
    // rbHome's type.
    target.rbHome = finder.castView(view, R.id.rbHome, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rbZB, "field 'rbZB'");
    target.rbZB = finder.castView(view, R.id.rbZB, "field 'rbZB'");
    view = finder.findRequiredView(source, R.id.rbGZ, "field 'rbGZ'");
    target.rbGZ = finder.castView(view, R.id.rbGZ, "field 'rbGZ'");
    view = finder.findRequiredView(source, R.id.rbMESS, "field 'rbMESS'");
    target.rbMESS = finder.castView(view, R.id.rbMESS, "field 'rbMESS'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.fragmentContent, "field 'fragmentContent'");
    target.fragmentContent = finder.castView(view, R.id.fragmentContent, "field 'fragmentContent'");
    view = finder.findRequiredView(source, R.id.startlive, "field 'startlive'");
    target.startlive = finder.castView(view, R.id.startlive, "field 'startlive'");
    return unbinder;
  }

  /**
   * Overridable, so a binder for a subclass of MainActivity can return an unbinder that also
   * clears the subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a repeat call
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the same seven fields that bind set, so the activity holds no views after unbinding.
     */
    protected void unbind(T target) {
      target.rbHome = null;
      target.rbZB = null;
      target.rbGZ = null;
      target.rbMESS = null;
      target.radioGroup = null;
      target.fragmentContent = null;
      target.startlive = null;
    }
  }
}
