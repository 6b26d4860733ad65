/*
 * Binds PlayerLiveActivity's annotated fields to views looked up by id and sends clicks on three
 * views to the activity's onClick. bind fills the fields in a fixed order. For each clickable view
 * it also stores the View in an InnerUnbinder, so that unbind can detach the listener later
 * without going back through the target. The unbinder it returns clears all of these once; calling
 * it a second time throws.
 */
package tts.project.zbaz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PlayerLiveActivity$$ViewBinder<T extends tts.project.zbaz.ui.activity.PlayerLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that failure message. castView converts the found View to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.plv_player, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.plv_player, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.cover_image, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.parentview, "field 'parentview'");
    target.parentview = finder.castView(view, R.id.parentview, "field 'parentview'");
    view = finder.findRequiredView(source, R.id.planet, "field 'planet'");
    target.planet = finder.castView(view, R.id.planet, "field 'planet'");
    view = finder.findRequiredView(source, R.id.vp_panl, "field 'vp_panl'");
    target.vp_panl = finder.castView(view, R.id.vp_panl, "field 'vp_panl'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    // The description lists both the field and the method because this one view backs both.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    unbinder.ivPlayView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view8, "field 'view8' and method 'onClick'");
    // view8 is declared as a plain View, so no cast is needed.
    target.view8 = view;
    unbinder.view8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_close has no field in the activity, so its only reference is the one kept in the
    // unbinder for removing the listener.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    unbinder.btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder with extra clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.activity.PlayerLiveActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; the next call uses that null to detect a repeat.
     */
    private T target;

    View ivPlayView;

    View view8View;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Split from the final unbind() so a subclass can clear more while the null check and reset
     * stay fixed. Each click view loses its listener before its field is cleared. The unbinder's
     * own View references are kept, so the listeners can still be reached.
     */
    protected void unbind(T target) {
      target.mVideoView = null;
      target.loadingLayout = null;
      target.progressBar = null;
      target.coverView = null;
      target.loadingText = null;
      target.parentview = null;
      target.planet = null;
      target.vp_panl = null;
      target.seekBar = null;
      ivPlayView.setOnClickListener(null);
      target.iv_play = null;
      view8View.setOnClickListener(null);
      target.view8 = null;
      btnCloseView.setOnClickListener(null);
    }
  }
}
