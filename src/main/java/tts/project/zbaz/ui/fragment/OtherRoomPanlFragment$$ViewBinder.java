/*
 * Wires the views of an OtherRoomPanlFragment layout into the fragment's fields and hooks two of
 * them to its click handler. bind looks up each id in a fixed order, casts where the field has a
 * narrower type, and stores the result on the target. It returns an InnerUnbinder that holds the
 * target and the two views with listeners. unbind later detaches those listeners and nulls every
 * field, so it must only run after bind has filled them.
 */
package tts.project.zbaz.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

/**
 * T allows a subclass of OtherRoomPanlFragment to be bound with this same logic, since every field
 * is reached through the target.
 */
public class OtherRoomPanlFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.OtherRoomPanlFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so the views that get click listeners can be recorded
    // on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is absent, and the quoted text names
    // the field in that error, so the layout must contain every id bound below.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    // Fields declared as plain View take the found view directly, without a cast.
    target.root_layout = view;
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'll_anchor'");
    target.ll_anchor = view;
    view = finder.findRequiredView(source, R.id.eiv_anchor, "field 'eiv_anchor'");
    // castView turns the found view into the field's declared type, and a type mismatch is
    // reported with the quoted field name.
    target.eiv_anchor = finder.castView(view, R.id.eiv_anchor, "field 'eiv_anchor'");
    view = finder.findRequiredView(source, R.id.eiv_anchor_bz, "field 'eiv_anchor_bz'");
    target.eiv_anchor_bz = finder.castView(view, R.id.eiv_anchor_bz, "field 'eiv_anchor_bz'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.tv_username, "field 'usernameView'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onBaseClick'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    // Only views that receive a listener are kept on the unbinder, because unbind must reach them
    // after the target's fields are cleared.
    unbinder.tvFollowView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked; tv_follow and rootview both call onBaseClick, so that
        // method tells them apart by this view.
        target.onBaseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audience_num, "field 'audienceNumView'");
    target.audienceNumView = finder.castView(view, R.id.audience_num, "field 'audienceNumView'");
    view = finder.findRequiredView(source, R.id.horizontal_recycle_view, "field 'horizontalRecyclerView'");
    target.horizontalRecyclerView = finder.castView(view, R.id.horizontal_recycle_view, "field 'horizontalRecyclerView'");
    view = finder.findRequiredView(source, R.id.fenxiang, "field 'fenxiang'");
    target.fenxiang = view;
    view = finder.findRequiredView(source, R.id.xinxi, "field 'xinxi'");
    target.xinxi = view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = view;
    view = finder.findRequiredView(source, R.id.meiyan, "field 'meiyan'");
    target.meiyan = view;
    // The id switch_camera2 fills the field switch_camera, so the layout id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.switch_camera2, "field 'switch_camera'");
    target.switch_camera = view;
    view = finder.findRequiredView(source, R.id.songli, "field 'songli'");
    target.songli = view;
    view = finder.findRequiredView(source, R.id.lianmai_yh, "field 'lianmai_yh'");
    target.lianmai_yh = view;
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.barrage_layout, "field 'barrageLayout'");
    target.barrageLayout = finder.castView(view, R.id.barrage_layout, "field 'barrageLayout'");
    view = finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout'");
    target.giftLayout = finder.castView(view, R.id.gift_layout, "field 'giftLayout'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message_view, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.new_messages_warn, "field 'newMsgNotifyImage'");
    target.newMsgNotifyImage = finder.castView(view, R.id.new_messages_warn, "field 'newMsgNotifyImage'");
    view = finder.findRequiredView(source, R.id.comment_image, "field 'liaotian'");
    target.liaotian = finder.castView(view, R.id.comment_image, "field 'liaotian'");
    view = finder.findRequiredView(source, R.id.live_id, "field 'live_wanghong_id'");
    target.live_wanghong_id = finder.castView(view, R.id.live_id, "field 'live_wanghong_id'");
    view = finder.findRequiredView(source, R.id.live_time, "field 'live_time'");
    target.live_time = finder.castView(view, R.id.live_time, "field 'live_time'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview' and method 'onBaseClick'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    unbinder.rootviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llgiftcontent, "field 'llgiftcontent'");
    target.llgiftcontent = finder.castView(view, R.id.llgiftcontent, "field 'llgiftcontent'");
    view = finder.findRequiredView(source, R.id.beautyLevel_seekBar, "field 'seekBarBeauty'");
    target.seekBarBeauty = finder.castView(view, R.id.beautyLevel_seekBar, "field 'seekBarBeauty'");
    view = finder.findRequiredView(source, R.id.midou_all_count, "field 'midou_all_count'");
    target.midou_all_count = finder.castView(view, R.id.midou_all_count, "field 'midou_all_count'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gif_car, "field 'gif_car'");
    target.gif_car = finder.castView(view, R.id.gif_car, "field 'gif_car'");
    view = finder.findRequiredView(source, R.id.gif_steamer, "field 'gif_steamer'");
    target.gif_steamer = finder.castView(view, R.id.gif_steamer, "field 'gif_steamer'");
    // The returned unbinder is what the caller keeps in order to release these bindings later.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own unbinder type while bind stays the
   * same.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.OtherRoomPanlFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; its null state is how a repeated unbind call is detected.
     */
    private T target;

    View rootviewView;

    View tvFollowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, so the target is not held once
      // unbinding is done.
      target = null;
    }

    /**
     * Fields are cleared in the same order bind set them; tvFollowView and rootviewView are null
     * if bind never ran, and the calls below would then fail.
     */
    protected void unbind(T target) {
      target.root_layout = null;
      target.ll_anchor = null;
      target.eiv_anchor = null;
      target.eiv_anchor_bz = null;
      target.usernameView = null;
      // The listener is removed before the field is nulled, since the listener keeps a reference
      // to the target.
      tvFollowView.setOnClickListener(null);
      target.tv_follow = null;
      target.audienceNumView = null;
      target.horizontalRecyclerView = null;
      target.fenxiang = null;
      target.xinxi = null;
      target.close = null;
      target.meiyan = null;
      target.switch_camera = null;
      target.songli = null;
      target.lianmai_yh = null;
      target.bottomBar = null;
      target.barrageLayout = null;
      target.giftLayout = null;
      target.messageView = null;
      target.newMsgNotifyImage = null;
      target.liaotian = null;
      target.live_wanghong_id = null;
      target.live_time = null;
      rootviewView.setOnClickListener(null);
      target.rootview = null;
      target.llgiftcontent = null;
      target.seekBarBeauty = null;
      target.midou_all_count = null;
      target.toolbar = null;
      target.gif_car = null;
      target.gif_steamer = null;
    }
  }
}
