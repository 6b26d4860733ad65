/*
 * Connects MineHomeFragment's layout to the fragment's fields and its single click handler. bind
 * looks up each id in source through the Finder and casts the view to the field's type before
 * assigning it to the fragment. Every clickable view gets a debouncing listener that forwards the
 * tap to target.onViewClicked. Each view that received a listener is also recorded in the
 * InnerUnbinder that bind returns, so unbind can later detach those listeners and null the
 * fragment's fields. Every id is looked up with findRequiredView, so a layout missing any of them
 * fails during bind rather than at the first click, and the returned Unbinder accepts exactly one
 * unbind call.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import tts.project.zbaz.R;

/**
 * T is bounded by MineHomeFragment so the binder also accepts subclasses of it. Fields are written
 * directly as target.x, so they must not be private in the fragment and their declared types must
 * match what castView is asked to produce.
 */
public class MineHomeFragment$$ViewBinder<T extends MineHomeFragment> implements ViewBinder<T>{
  /**
   * source is the object passed to ButterKnife.bind, here the fragment's inflated root view. The
   * quoted description given with each lookup names the field or method that needed the id and is
   * used in the error raised when the id is absent or the cast fails.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each listener-carrying view can be stored in it as soon as it
    // is found; going through createUnbinder lets a subclass binder supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single scratch variable reused for every lookup; only the value from the step just before
    // matters.
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    // castView turns the plain View into the field's declared type, for example CircleImageView
    // for ivAvatar further down, so a layout element of another class fails here during bind.
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_send_diamond, "field 'tvSendDiamond'");
    target.tvSendDiamond = finder.castView(view, R.id.tv_send_diamond, "field 'tvSendDiamond'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    // The view itself is kept rather than read back from target.ivRight, because unbind clears
    // target's field and still needs the view to remove its listener.
    unbinder.ivRightView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap produces one onViewClicked call instead
    // of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in bind calls this same method; the fragment tells the sources apart by
        // view.getId(), so an id added here also needs a case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    unbinder.ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    unbinder.tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSignature is bound as a field only, with no click handler, so nothing is stored in the
    // unbinder for it and unbind only nulls the field.
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.tv_waitpay, "field 'tvWaitpay' and method 'onViewClicked'");
    target.tvWaitpay = finder.castView(view, R.id.tv_waitpay, "field 'tvWaitpay'");
    unbinder.tvWaitpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Count badges like this one and sh_num are display fields without listeners; the fragment
    // writes their text, and the unbinder only clears the reference.
    view = finder.findRequiredView(source, R.id.nopayment_num, "field 'nopayment_num'");
    target.nopayment_num = finder.castView(view, R.id.nopayment_num, "field 'nopayment_num'");
    view = finder.findRequiredView(source, R.id.sh_num, "field 'sh_num'");
    target.sh_num = finder.castView(view, R.id.sh_num, "field 'sh_num'");
    view = finder.findRequiredView(source, R.id.tv_waitsend, "field 'tvWaitsend' and method 'onViewClicked'");
    target.tvWaitsend = finder.castView(view, R.id.tv_waitsend, "field 'tvWaitsend'");
    unbinder.tvWaitsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name here is tv_waitreceive while the unbinder slot is tvWaitreceiveView; the two
    // need not match, since only the fragment field name must equal the fragment's declaration.
    view = finder.findRequiredView(source, R.id.tv_waitreceive, "field 'tv_waitreceive' and method 'onViewClicked'");
    target.tv_waitreceive = finder.castView(view, R.id.tv_waitreceive, "field 'tv_waitreceive'");
    unbinder.tvWaitreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wc_num, "field 'wc_num'");
    target.wc_num = finder.castView(view, R.id.wc_num, "field 'wc_num'");
    view = finder.findRequiredView(source, R.id.btn_waitcomment, "field 'btnWaitcomment' and method 'onViewClicked'");
    target.btnWaitcomment = finder.castView(view, R.id.btn_waitcomment, "field 'btnWaitcomment'");
    unbinder.btnWaitcommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.RefundCount_num, "field 'RefundCount_num'");
    target.RefundCount_num = finder.castView(view, R.id.RefundCount_num, "field 'RefundCount_num'");
    view = finder.findRequiredView(source, R.id.tvOrderAll_num, "field 'tvOrderAllNum'");
    target.tvOrderAllNum = finder.castView(view, R.id.tvOrderAll_num, "field 'tvOrderAllNum'");
    view = finder.findRequiredView(source, R.id.tv_aftersale, "field 'tvAftersale' and method 'onViewClicked'");
    target.tvAftersale = finder.castView(view, R.id.tv_aftersale, "field 'tvAftersale'");
    unbinder.tvAftersaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_account, "field 'myAccount' and method 'onViewClicked'");
    target.myAccount = finder.castView(view, R.id.my_account, "field 'myAccount'");
    unbinder.myAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onViewClicked'");
    target.myCollection = finder.castView(view, R.id.my_collection, "field 'myCollection'");
    unbinder.myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container layouts such as llOne, llTwo and llThree are bound for access only and take no
    // clicks.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.my_address, "field 'myAddress' and method 'onViewClicked'");
    target.myAddress = finder.castView(view, R.id.my_address, "field 'myAddress'");
    unbinder.myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_coupon, "field 'myCoupon' and method 'onViewClicked'");
    target.myCoupon = finder.castView(view, R.id.my_coupon, "field 'myCoupon'");
    unbinder.myCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
    unbinder.mySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'onViewClicked'");
    target.myHelp = finder.castView(view, R.id.my_help, "field 'myHelp'");
    unbinder.myHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_aboutus, "field 'myAboutus' and method 'onViewClicked'");
    target.myAboutus = finder.castView(view, R.id.my_aboutus, "field 'myAboutus'");
    unbinder.myAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.all_bg, "field 'allBg'");
    target.allBg = finder.castView(view, R.id.all_bg, "field 'allBg'");
    // rootview is needed as a field because the fragment shows its share popup anchored on it.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of bind the ids are bound for clicks only: the fragment declares no
    // field for them, so the view is kept solely so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.my_focus, "method 'onViewClicked'");
    unbinder.myFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_sale, "method 'onViewClicked'");
    unbinder.mySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_invoice, "method 'onViewClicked'");
    unbinder.myInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_benfits, "method 'onViewClicked'");
    unbinder.tvBenfitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_footer, "method 'onViewClicked'");
    unbinder.tvFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "method 'onViewClicked'");
    unbinder.tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    unbinder.tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_slae, "method 'onViewClicked'");
    unbinder.llSlaeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llactivityrecord, "method 'onViewClicked'");
    unbinder.llactivityrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_footer, "method 'onViewClicked'");
    unbinder.llFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    unbinder.tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llfans, "method 'onViewClicked'");
    unbinder.llfansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_shop_message, "method 'onViewClicked'");
    unbinder.myShopMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    unbinder.rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llshare, "method 'onViewClicked'");
    unbinder.llshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    unbinder.llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment keeps this object and calls unbind from onDestroyView; until then the
    // fragment's fields and listeners stay attached to the views.
    return unbinder;
  }

  /**
   * Factory hook: a binder for a subclass of MineHomeFragment can override it to return an
   * InnerUnbinder subclass whose unbind(T) also clears that subclass's bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and every view that received a click listener in bind. Views bound only
   * as fields are not held here, because nulling the fragment field is all unbind has to do for
   * them.
   */
  protected static class InnerUnbinder<T extends MineHomeFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null is the marker that the bindings have
     * already been cleared.
     */
    private T target;

    /**
     * Each of these view slots is set exactly once in bind and read only in unbind(T). They are
     * all non-null by then, because bind fills every slot before it returns and throws on any
     * missing id.
     */
    View ivRightView;

    View ivAvatarView;

    View tvNameView;

    View tvAddressView;

    View tvIntegralView;

    View tvWaitpayView;

    View tvWaitsendView;

    View tvWaitreceiveView;

    View btnWaitcommentView;

    View tvAftersaleView;

    View myAccountView;

    View myCollectionView;

    View myAddressView;

    View myCouponView;

    View mySettingView;

    View myHelpView;

    View myAboutusView;

    View btnLoginView;

    View myFocusView;

    View mySaleView;

    View myInvoiceView;

    View tvBenfitsView;

    View tvFooterView;

    View tvFocusView;

    View tvCollectionView;

    View llSlaeView;

    View llactivityrecordView;

    View llFooterView;

    View tvRechargeView;

    View llfansView;

    View myShopMessageView;

    View rlAllView;

    View llshareView;

    View llCollectionView;

    /**
     * Protected so only this binder or a subclass binder creates it, through createUnbinder.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check cannot be skipped by an override. target is cleared only after
     * unbind(T) returns, so if clearing throws partway, target stays set.
     */
    @Override public final void unbind() {
      // A second call, for example onDestroyView running twice on the same binding, fails here
      // instead of dereferencing views through a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Walks the ids in the same order as bind. For each view with a listener the listener is
     * removed first, then the matching fragment field is set to null; field-only views just have
     * their field nulled.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.tvSendDiamond = null;
      // Removing the listener drops the anonymous DebouncingOnClickListener, which captures
      // target; without this a view outliving the fragment would keep the fragment reachable
      // through its listener.
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      ivAvatarView.setOnClickListener(null);
      target.ivAvatar = null;
      tvNameView.setOnClickListener(null);
      target.tvName = null;
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      tvIntegralView.setOnClickListener(null);
      target.tvIntegral = null;
      target.tvSignature = null;
      tvWaitpayView.setOnClickListener(null);
      target.tvWaitpay = null;
      target.nopayment_num = null;
      target.sh_num = null;
      tvWaitsendView.setOnClickListener(null);
      target.tvWaitsend = null;
      tvWaitreceiveView.setOnClickListener(null);
      target.tv_waitreceive = null;
      target.wc_num = null;
      btnWaitcommentView.setOnClickListener(null);
      target.btnWaitcomment = null;
      target.RefundCount_num = null;
      target.tvOrderAllNum = null;
      tvAftersaleView.setOnClickListener(null);
      target.tvAftersale = null;
      myAccountView.setOnClickListener(null);
      target.myAccount = null;
      myCollectionView.setOnClickListener(null);
      target.myCollection = null;
      target.llOne = null;
      myAddressView.setOnClickListener(null);
      target.myAddress = null;
      myCouponView.setOnClickListener(null);
      target.myCoupon = null;
      target.llTwo = null;
      mySettingView.setOnClickListener(null);
      target.mySetting = null;
      myHelpView.setOnClickListener(null);
      target.myHelp = null;
      myAboutusView.setOnClickListener(null);
      target.myAboutus = null;
      target.llThree = null;
      target.allBg = null;
      target.rootview = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      // Click-only views have no fragment field, so clearing their listener is the whole cleanup
      // for them.
      myFocusView.setOnClickListener(null);
      mySaleView.setOnClickListener(null);
      myInvoiceView.setOnClickListener(null);
      tvBenfitsView.setOnClickListener(null);
      tvFooterView.setOnClickListener(null);
      tvFocusView.setOnClickListener(null);
      tvCollectionView.setOnClickListener(null);
      llSlaeView.setOnClickListener(null);
      llactivityrecordView.setOnClickListener(null);
      llFooterView.setOnClickListener(null);
      tvRechargeView.setOnClickListener(null);
      llfansView.setOnClickListener(null);
      myShopMessageView.setOnClickListener(null);
      rlAllView.setOnClickListener(null);
      llshareView.setOnClickListener(null);
      llCollectionView.setOnClickListener(null);
    }
  }
}
