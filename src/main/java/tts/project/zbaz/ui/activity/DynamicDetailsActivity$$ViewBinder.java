/*
 * Wires the activity's layout views into its fields and sends ten clickable views to its single
 * onViewClicked handler. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. For views that also take clicks, bind keeps the raw view in an
 * InnerUnbinder and sets a debouncing listener on it. The returned InnerUnbinder later clears
 * those listeners and nulls the fields, so bind must run once the layout is set and unbind at most
 * once after that.
 */
package tts.project.zbaz.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.view.VerticalViewPager;

/**
 * The type bound lets this binder serve DynamicDetailsActivity or any subclass of it while still
 * setting the package-visible fields declared on the activity.
 */
public class DynamicDetailsActivity$$ViewBinder<T extends DynamicDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each click-bound view can be recorded on it right after its
    // listener is set; createUnbinder is the hook a subclass binder can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from source, so a layout without this id stops binding here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = finder.castView(view, R.id.tv_comments, "field 'tvComments'");
    // Kept so unbind can remove this listener later; views bound only as fields are not stored
    // because they carry no listener to clear.
    unbinder.tvCommentsView = view;
    // Every click-bound view gets a listener that calls the same handler, which tells the views
    // apart by id; the debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClicked'");
    target.tvGive = finder.castView(view, R.id.tv_give, "field 'tvGive'");
    unbinder.tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    unbinder.tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here down to ivClose are bound as fields only, with no listener and no entry in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.time_left, "field 'time_left'");
    target.time_left = finder.castView(view, R.id.time_left, "field 'time_left'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.time_right, "field 'time_right'");
    target.time_right = finder.castView(view, R.id.time_right, "field 'time_right'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The id count fills the field countview, and viewpager fills viewPager below, so renaming
    // either side means editing both the layout id and this lookup.
    view = finder.findRequiredView(source, R.id.count, "field 'countview'");
    target.countview = finder.castView(view, R.id.count, "field 'countview'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.video, "field 'video'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    unbinder.ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taglist, "field 'taglist'");
    target.taglist = finder.castView(view, R.id.taglist, "field 'taglist'");
    // The view8 field is a plain View, so the found view is assigned as is, without a cast.
    view = finder.findRequiredView(source, R.id.view8, "field 'view8' and method 'onViewClicked'");
    target.view8 = view;
    unbinder.view8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // imageView6, close_comment and openpinglun have no field on the activity; they are looked up
    // only to attach the click handler and are kept on the unbinder only so it can clear that
    // handler.
    view = finder.findRequiredView(source, R.id.imageView6, "method 'onViewClicked'");
    unbinder.imageView6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_comment, "method 'onViewClicked'");
    unbinder.closeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openpinglun, "method 'onViewClicked'");
    unbinder.openpinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Called once per bind; the returned object is the only handle that can later release this
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each click-bound view between bind and unbind.
   */
  protected static class InnerUnbinder<T extends DynamicDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and read without null checks in unbind, so unbind relies on bind having
     * finished.
     */
    View tvCommentsView;

    View tvGiveView;

    View tvGuanzhuView;

    View tvShareView;

    View ivCloseView;

    View ivPlayView;

    View view8View;

    View imageView6View;

    View closeCommentView;

    View openpinglunView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so the nested method still works on a live
      // target.
      target = null;
    }

    /**
     * Removes every listener that bind set and nulls every field it assigned, following bind's
     * order, so the activity keeps no reference to these views afterwards.
     */
    protected void unbind(T target) {
      tvCommentsView.setOnClickListener(null);
      target.tvComments = null;
      tvGiveView.setOnClickListener(null);
      target.tvGive = null;
      tvGuanzhuView.setOnClickListener(null);
      target.tv_guanzhu = null;
      tvShareView.setOnClickListener(null);
      target.tvShare = null;
      target.tvTitle = null;
      target.time_left = null;
      target.seekBar = null;
      target.time_right = null;
      target.tvAddress = null;
      target.name = null;
      target.countview = null;
      target.recyclerView = null;
      target.nestedScrollView = null;
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.circleImageView = null;
      target.video = null;
      ivPlayView.setOnClickListener(null);
      target.iv_play = null;
      target.taglist = null;
      view8View.setOnClickListener(null);
      target.view8 = null;
      target.rl_comment = null;
      target.rootview = null;
      target.viewPager = null;
      imageView6View.setOnClickListener(null);
      closeCommentView.setOnClickListener(null);
      openpinglunView.setOnClickListener(null);
    }
  }
}
