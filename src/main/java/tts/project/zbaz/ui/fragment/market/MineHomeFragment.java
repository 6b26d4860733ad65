/*
 * Shows the current user's profile page with order, account and service tiles, and routes taps on
 * them to other screens. onCreateView binds the views with ButterKnife and builds the share popup.
 * Each onResume reloads the stored user, puts uid and token into map and posts to user_info;
 * doSuccess parses that reply into a UserCenterBean, and onGetUser writes it into the views and
 * into Apply_state. Taps reach onViewClicked, which starts login when userBean is null and
 * otherwise picks a screen by view id. map is the one request body shared by every request code,
 * and userBean decides both the click routing and whether the share link can be copied.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.baseutils.utils.UIUtils;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.activity.AttentionActivity;
import tts.project.zbaz.ui.activity.FansActivity;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.HelpFeedbackActivity;
import tts.project.zbaz.ui.activity.MyLeftMoneyActivity;
import tts.project.zbaz.ui.activity.SetActivity;
import tts.project.zbaz.ui.activity.StartLiveStepActivity;
import tts.project.zbaz.ui.activity.push.RecordVideoActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.dialog.PushDialogFragment;


public class MineHomeFragment extends BaseFragment {

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null even though nothing is
     * put in it.
     */
    public static MineHomeFragment newInstance() {
        Bundle args = new Bundle();
        MineHomeFragment fragment = new MineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request codes: startRequestData maps each to an endpoint, and the same value comes back as
     * index in doSuccess and as what in doFailed. They must stay distinct, because each switch
     * matches on the value alone.
     */
    public static final int data = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;



    /**
     * These fields are filled by MineHomeFragment$$ViewBinder during bind and set to null by its
     * unbinder; they must keep package visibility and these exact types, because the binder
     * assigns and casts them directly.
     */
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_send_diamond)
    TextView tvSendDiamond;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_waitpay)
    LinearLayout tvWaitpay;
    @BindView(R.id.nopayment_num)
    TextView nopayment_num;
    @BindView(R.id.sh_num)
    TextView sh_num;
    @BindView(R.id.tv_waitsend)
    LinearLayout tvWaitsend;
    @BindView(R.id.tv_waitreceive)
    LinearLayout tv_waitreceive;
    @BindView(R.id.wc_num)
    TextView wc_num;
    @BindView(R.id.btn_waitcomment)
    LinearLayout btnWaitcomment;
    @BindView(R.id.RefundCount_num)
    TextView RefundCount_num;
    @BindView(R.id.tvOrderAll_num)
    TextView tvOrderAllNum;
    @BindView(R.id.tv_aftersale)
    LinearLayout tvAftersale;
    @BindView(R.id.my_account)
    LinearLayout myAccount;
    @BindView(R.id.my_collection)
    LinearLayout myCollection;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.my_address)
    LinearLayout myAddress;
    @BindView(R.id.my_coupon)
    LinearLayout myCoupon;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.my_setting)
    ImageView mySetting;
    @BindView(R.id.my_help)
    LinearLayout myHelp;
    @BindView(R.id.my_aboutus)
    LinearLayout myAboutus;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.all_bg)
    ConstraintLayout allBg;
    @BindView(R.id.rootview)
    ScrollView rootview;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView; its unbind throws if
     * called a second time.
     */
    Unbinder unbinder;
    /**
     * Built once by initSharePop with its content and handlers, then shown over rootview each time
     * llshare is tapped.
     */
    private PopupWindow share_pop;

    /**
     * Request body for every endpoint. Only onResume writes to it, overwriting the uid and token
     * keys, so it always holds exactly those two entries once a resume has run.
     */
    private Map<String, String> map = new HashMap<>();
    private String Apply_state = "";    //申请状态（0未申请 1申请中 2申请通过）
    /**
     * Empty strings stand for "no user"; onResume resets both to "" when no user is stored, so the
     * request still carries both keys.
     */
    private String uid = "";
    private String token = "";
    /**
     * Read from SpSingleInstance in initUI and on every onResume. null means logged out; onError
     * also sets it to null when the server reports a token failure.
     */
    private UserBean userBean;
    /**
     * The last parsed user_info reply; replaced only when parsing produced a non-null bean.
     */
    private UserCenterBean userCenter;

    /**
     * Binding needs the root inflated by BaseFragment, so it follows super.onCreateView. initUI
     * then runs once per view creation, building a new share popup each time the view is
     * recreated.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so layout_ parameters on the root element of fragment_mine
        // are not applied against container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    public void initUI() {
        // Gives the popup's link handler a user to read; that handler checks userBean at tap time,
        // so later reloads in onResume are picked up as well.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        initSharePop();
    }

    private void initSharePop() {
        // The popup starts empty; size, background and content are set below only after every
        // handler on the content view is attached.
        share_pop = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.fenxiang_pop, null);
        // Tapping parentview or close only dismisses the popup, without sharing anything.
        view.findViewById(R.id.parentview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        view.findViewById(R.id.pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button shares a fixed text through Umeng's ShareAction on one
                // platform, with results going to umShareListener. The popup stays open
                // afterwards, unlike after copying the link.
                new ShareAction(getActivity()).withText("我在星集app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
            }
        });
        view.findViewById(R.id.weixinhaoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(getActivity()).withText("快来星集app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN).share();
            }
        });
        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(getActivity()).withText("快来星集app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.SINA).share();
            }
        });
        view.findViewById(R.id.qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(getActivity()).withText("快来星集app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QQ).share();
            }
        });
        view.findViewById(R.id.qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(getActivity()).withText("快来星集app购物,快来围观.").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QZONE).share();
            }
        });
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user the tap does nothing and the popup stays open; otherwise the
                // user's url is placed on the clipboard, a toast confirms it and the popup closes.
                if (userBean != null) {
                    //复制分享链接到剪贴板
                    ClipboardManager clipboardManager = (ClipboardManager)getContext()
                            . getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(userBean.getUrl());
                    UIUtils.showToastCenterShort("复制链接成功");
                    share_pop.dismiss();
                }
            }
        });
        // Full width and content height. The non-null background drawable together with
        // outside-touchable lets a tap outside the popup dismiss it, and focusable lets the back
        // key close it.
        share_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        share_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        share_pop.setBackgroundDrawable(new BitmapDrawable());
        share_pop.setFocusable(true);
        share_pop.setOutsideTouchable(true);
        share_pop.setContentView(view);
    }

    public void initData() {

    }

    /**
     * Shared callback for every ShareAction started from the popup; success, error and cancel each
     * show a long toast, while onStart shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getContext(), "失败了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscription
        // spans the fragment's whole life. EventBus throws if the same object is registered twice,
        // so these must remain the only register calls.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FirstEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so a login or logout done on another screen is reflected in
        // both the request and the click routing when the user comes back.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            uid = userBean.getUser_id();
            token = userBean.getToken();
        } else {
            uid = "";
            token = "";
        }
        // put replaces the existing keys instead of adding new ones; after a logout, for example,
        // both values become "" and user_info is still requested with empty credentials.
        map.put("uid",uid);
        map.put("token",token);
        // The reply arrives through doSuccess with index data, or through doFailed on failure.
        startRequestData(data);

    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);

        switch (what){
            case data:
                getDataWithPost(data, Host.hostUrl + "/app/user/user_info", map);
                break;
            case follow:
                getDataWithPost(follow,Host.hostUrl+"/app/User/follow_merchants",map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo,Host.hostUrl+"/app/Order/confirmGoodsInfo",map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo,Host.hostUrl+"/app/Mall/goods_info",map);//商品详情
                break;
            case shopinfo:
                getDataWithPost(shopinfo,Host.hostUrl+"/app/Mall/merchants_info",map);//店铺详情
                break;
            case collect:
                getDataWithPost(collect,Host.hostUrl+"/app/Mall/goods_collect",map);//商品收藏
                break;
        }

    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);

    }

    @Override
    protected void doSuccess(int index, String response) {
        // Only the data reply updates the screen; the shopinfo reply is logged and every other
        // code is accepted without any action.
        super.doSuccess(index, response);
        switch (index){
            case data:
                // Gson returns null for an empty body, and onGetUser then leaves the screen
                // unchanged.
                UserCenterBean beans2 = new Gson().fromJson(response, UserCenterBean.class);
                onGetUser(beans2);
                break;
            case follow:

                break;
            case confirminfo:
                break;
            case goodsinfo:
                break;
            case shopinfo:
                Log.e("tag2",response);
                break;
            case collect:

                break;

        }
    }


    /**
     * A message exactly equal to "token failed" wipes the stored user entry and sets userBean to
     * null, so the next tap goes to startLogin. It also resets the header: the login button shows
     * and the name, address, signature and integral texts are emptied.
     */
    public void onError(Throwable e) {
        if (e.getMessage().equals("token failed")) {
            SPUtils.saveObJ1(getContext(), "user_bean111222", null);
            userBean = null;
            btnLogin.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvAddress.setText("");
            tvSignature.setText("");
            tvSendDiamond.setVisibility(View.GONE);
            tvIntegral.setText("");
        } else {
            // indexOf != -1 is a substring test, so any message containing that phrase, such as a
            // host-lookup failure, is dropped without a toast; every other message is toasted.
            if (e.getMessage().indexOf("No address associated with hostname") != -1) {

            } else
            ToastUtils.showToast(getContext().getApplicationContext(), e.getMessage());
        }
    }

    /**
     * A null bean leaves every view and Apply_state as they were, including a visible login
     * button.
     */
    public void onGetUser(UserCenterBean userCenterBean) {
        if (userCenterBean != null) {
            userCenter = userCenterBean;
            tvName.setText(userCenter.getUsername());
            tvAddress.setText(userCenter.getAddress());
            tvSignature.setText(userCenter.getSignature());
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so an
            // unchanged header URL is served from cache on later resumes.
            Glide.with(getContext()).load(userCenterBean.getHeader_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatar);
            tvSendDiamond.setVisibility(View.GONE);
            tvIntegral.setText(userCenterBean.getPhone());
            // A null or empty state from the server is stored as "0", so a later my_sale tap calls
            // startMJ("0").
            if (!TextUtils.isEmpty(userCenterBean.getApply_state())){
                Apply_state = userCenterBean.getApply_state();
            }else{
                Apply_state = "0";
            }
            // Hiding the login button marks the logged-in state; onError on a token failure makes
            // it visible again.
            btnLogin.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings created in onCreateView; it runs after super.onDestroyView, and a
        // second unbind on the same object throws.
        unbinder.unbind();
    }

    /**
     * When a user is stored, ids with no case below (btn_login, tv_integral, my_account,
     * my_shop_message) do nothing. When no user is stored, every id, these included,
     * starts login.
     */
    @OnClick({R.id.tv_address, R.id.tv_name, R.id.ll_collection, R.id.tv_collection, R.id.my_focus, R.id.tv_focus, R.id.ivRight, R.id.my_setting,R.id.ivAvatar, R.id.btn_login, R.id.ll_footer, R.id.tv_footer, R.id.my_sale, R.id.my_collection, R.id.my_address, R.id.rl_all, R.id.tv_waitpay, R.id.tv_waitsend, R.id.tv_waitreceive, R.id.btn_waitcomment, R.id.tv_aftersale, R.id.tv_benfits, R.id.llfans,R.id.ll_slae,R.id.llactivityrecord,R.id.tv_recharge, R.id.my_help, R.id.my_coupon,R.id.llshare,R.id.my_aboutus, R.id.tv_integral, R.id.my_account, R.id.my_invoice, R.id.my_shop_message})
    public void onViewClicked(View view){
        // Checked at tap time using the value read at the last onResume or initUI, so a user
        // stored afterwards still counts as logged out until the next resume.
        if (userBean == null) {
            startLogin();

        } else {
            switch (view.getId()) {
                case R.id.tv_address:
                    startPersonalnfoFragment();
                    break;
                case R.id.tv_name:
                    startPersonalnfoFragment();
                    break;
                case R.id.ivAvatar://个人设置
                    startPersonalnfoFragment();
                    break;
                case R.id.my_focus://我的关注
                    startActivity(AttentionActivity.class);
                    break;
                case R.id.ivRight://点击消息进入消息中心
                    startnewmsg();
                    break;
                case R.id.tv_focus:
                    startActivity(AttentionActivity.class);
                    break;
                case R.id.ll_collection:
                    startCollectionFragment();
                    break;
                case R.id.tv_collection:
                    startCollectionFragment();
                    break;
                case R.id.my_collection:
                    startMyCollectionFragment();
                    break;
                case R.id.my_address:
                    startRewareAddressFragment();
                    break;
                case R.id.rl_all:
                    // The string selects the order list: rl_all passes "0", tv_waitpay "1",
                    // tv_waitsend "2", tv_waitreceive "3" and btn_waitcomment "4".
                    startMyOrderFragment("0");
                    break;
                case R.id.tv_waitpay:
                    startMyOrderFragment("1");
                    break;
                case R.id.tv_waitsend:
                    startMyOrderFragment("2");
                    break;
                case R.id.tv_waitreceive:
                    startMyOrderFragment("3");
                    break;
                case R.id.btn_waitcomment:
                    startMyOrderFragment("4");
                    break;
                case R.id.tv_aftersale:
                    startAfterSaleFragment();
                    break;
                case R.id.tv_benfits:
                    startactivitybenfits();
                    break;
                case R.id.llfans://粉丝
                    startActivity(FansActivity.class);
                    break;
                case R.id.ll_slae://销售收益
                    startsalebenfits();
                    break;
                case R.id.llactivityrecord://活动记录
                    startactivityrecord();
                    break;

                case R.id.tv_recharge:
                    startActivity(MyLeftMoneyActivity.class);
                    break;
                case R.id.my_help:
                    startActivity(HelpFeedbackActivity.class);
                    break;
                case R.id.my_setting:
                    // The only case that builds its own Intent; the other screens use the
                    // startActivity(Class) overload inherited from the base fragment.
                    startActivity(new Intent(getContext(), SetActivity.class));
                    break;
                case R.id.ll_footer:
                    startFooterFragment();
                    break;
                case R.id.tv_footer:
                    startFooterFragment();
                    break;
                case R.id.my_sale:
                    // Branches on the Apply_state field from the last user_info response. "1"
                    // and "2" only show a toast. "0", "3" and any other value open startMJ with
                    // that state.
                    switch (Apply_state) {
                        case "0":
                        startMJ(Apply_state);
                            break;
                        case "1":
                            tts.project.zbaz.utils.ToastUtils.show(getContext(),"已提交审核,审核中..");
                            break;
                        case "2":
                            tts.project.zbaz.utils.ToastUtils.show(getContext(),"恭喜您,已通过审核");
                            break;
                        case "3":
                        startMJ(Apply_state);
                            break;
                        default:
                        // Also reached before any user_info reply has set Apply_state, when it
                        // still holds its initial "", giving startMJ("").
                        startMJ(Apply_state);
                            break;
                    }
                    break;

                case R.id.my_invoice://我的发票
                    // Opens FragmentContainerActivity on its INVOICE page, passing
                    // MyInvoiceFragment.CHECK converted to a string under the ID extra.
                    startActivity(getFragmentIntent(FragmentContainerActivity.INVOICE)
                            .putExtra(FragmentContainerActivity.ID, String.valueOf(MyInvoiceFragment.CHECK)));
                    break;
                case R.id.my_coupon:
                    startCouponFragment();
                    break;
                case R.id.llshare:
                    // rootview supplies the window token that showAtLocation needs, and the popup
                    // is centred on it with no offset.
                    share_pop.showAtLocation(rootview, Gravity.CENTER, 0,0);
                    break;
                case R.id.my_aboutus:
                    // Opens startWeb with a title, a fixed page address and a third argument of
                    // "0".
                    startWeb("关于我们","http://www.shop.example//api/merchant/agreement/id/13","0");
                    break;

            }
        }


    }
    /**
     * Shows PushDialogFragment in the child fragment manager, tagged with this class's name. The
     * live choice opens StartLiveStepActivity and the video choice opens RecordVideoActivity,
     * while ercode and prelive do nothing.
     */
    private void showPushDialog() {
        PushDialogFragment.newInstances().setOnClickListener(new PushDialogFragment.onClickListener() {
            @Override
            public void ercode() {

            }

            @Override
            public void live() {
                startActivity(StartLiveStepActivity.class);
            }

            @Override
            public void prelive() {

            }

            @Override
            public void video() {
                startActivity(RecordVideoActivity.class);
            }
        }).show(getChildFragmentManager(), getClass().getName());
    }
}
