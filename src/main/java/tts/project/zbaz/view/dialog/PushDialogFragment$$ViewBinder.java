/*
 * Butter Knife binder for PushDialogFragment. bind stores the tv_live and tv_video views in the
 * fragment's fields and wires all four option views to onViewClicked through debouncing listeners.
 * tv_prelive and tv_ercode have no fields and are kept only on the unbinder. This lets unbind
 * clear every listener, null the two fields and then refuse a second call.
 */
package tts.project.zbaz.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class PushDialogFragment$$ViewBinder<T extends PushDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id is looked up in source and must be present; the description is used in the error if
    // it is missing.
    view = (View) finder.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = (TextView) finder.castView(view, R.id.tv_live, "field 'tvLive'");
    // Saved on the unbinder so its click listener can be removed in unbind.
    unbinder.tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = (TextView) finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    unbinder.tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the fragment, so it is only found, given a listener and remembered
    // for unbinding.
    view = (View) finder.findRequiredView(source, R.id.tv_prelive, "method 'onViewClicked'");
    unbinder.tvPreliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_ercode, "method 'onViewClicked'");
    unbinder.tvErcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and all four clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends PushDialogFragment> implements Unbinder {
    private T target;

    View tvLiveView;

    View tvVideoView;

    View tvPreliveView;

    View tvErcodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, because the first unbind set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvLiveView.setOnClickListener(null);
      target.tvLive = null;

      tvVideoView.setOnClickListener(null);
      target.tvVideo = null;

      // The two listener-only views have no fragment fields to clear, so only their listeners are
      // removed.
      tvPreliveView.setOnClickListener(null);
      tvErcodeView.setOnClickListener(null);
    }
  }
}
