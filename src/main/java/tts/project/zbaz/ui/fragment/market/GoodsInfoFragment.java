/*
 * Shows one product's detail page and sends the product, shop, spec stock, cart, order and
 * favourite requests as POST calls, routing each response to views or other screens. onResume
 * sends the goods request. Its response updates the bottom buttons, sends the shop request and
 * embeds a web child fragment. Later actions in CarDialogFragment or on the bottom bar send the
 * remaining requests. Every request posts the one shared map, and each response returns to
 * doSuccess under the same index constant that started it. A progress dialog opened in initUI is
 * closed by a goods response, by any failure, or in onDestroyView.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopInfoBean;
import tts.project.zbaz.bean.SpecificationBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.HelpFeedbackActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 商品详情
 */
public class GoodsInfoFragment extends BaseFragment {
    /**
     * Request indices: startRequestData picks the endpoint by this value and doSuccess picks the
     * parser by it, so each value must stay distinct and be handled in both switches.
     */
    public static final int goodsstock = 1001;
    public static final int insertcar = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;//商品详情
    public static final int shopinfo = 1005;//店铺详情
    public static final int collect = 1006;//收藏

    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.addCar)
    TextView addCar;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.sc)
    TextView sc;
    @BindView(R.id.goodsbtn)
    TextView goodsbtn;
    @BindView(R.id.goodsbtnx)
    View goodsbtnx;
    @BindView(R.id.infobtn)
    TextView infobtn;
    @BindView(R.id.infobtnx)
    View infobtnx;
    @BindView(R.id.pjbtn)
    TextView pjbtn;
    @BindView(R.id.pjbtnx)
    View pjbtnx;

    /**
     * id, shop_id, sellerId and live_id are set directly by the newInstance factories rather than
     * through the arguments bundle, which is left empty.
     */
    private String id = "";
    private String shop_id = "";
    /**
     * Shared request body for every endpoint; keys are overwritten but never removed, so values
     * such as merchants_id from the goods response or goods_num from an earlier cart action are
     * still sent with later requests.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Shop contact phone taken from the shop response; empty until that arrives, and used by
     * CallPhone to build the tel: address.
     */
    private String number = "";
    /**
     * uid and token are copied from the stored user on each onResume, or set to empty strings when
     * none is stored; the web URL and the favourite request read them.
     */
    private String uid = "";
    private String token = "";
    Unbinder unbinder;
    private UserBean userBean;
    private CarDialogFragment carDialogFragment;
    private JsWebFragment webFragment;
    private GoodsInfoBean goodsInfoBean;
    private ShopInfoBean shopInfoBean;
    private String sellerId = "";// 商家ID
    private String live_id = "";// 主播ID
    private ProgressDialog dialog;

    public static GoodsInfoFragment newInstance(String id) {

        Bundle args = new Bundle();

        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.id = id;
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsInfoFragment newInstance(String id, String shop_id) {

        Bundle args = new Bundle();

        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.id = id;
        fragment.shop_id = shop_id;
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsInfoFragment newInstance(String id, String shop_id, String sellerId, String live_id) {

        Bundle args = new Bundle();

        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.id = id;
        fragment.shop_id = shop_id;
        fragment.sellerId = sellerId;
        fragment.live_id = live_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super so the fragment stays on the default EventBus for its whole
        // lifetime; onDestroy unregisters it after super.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initUI() {
        // This dialog is dismissed in onGetGoodsInfo, by a failed request, or when the page
        // closes first.
        dialog = ProgressDialog.show(getContext(), "", "正在加载..");

        // The user is read here and again in onResume; the login checks in onViewClicked use
        // whichever read came last, with null meaning logged out.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        carDialogFragment = new CarDialogFragment();
        // The dialog reports back through this listener: a spec choice asks for stock of the
        // chosen specification ids, and OnPay sends either the add-to-cart or the confirm-order
        // request with the chosen count and spec.
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {
                map.put("goods_id", id);
                map.put("specification_ids", ids);
                startRequestData(goodsstock);

            }

            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                // Both branches fill the same keys and differ only in the request index; with no
                // stored user, uid and token keep what onResume last put, which is the empty
                // string.
                if (type == 1) {//type == 1加入购物车
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", sellerId);// 商家ID
                    map.put("live_id", live_id);// 主播ID
                    startRequestData(insertcar);
                } else if (type == 2) {//type == 2立即购买
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", sellerId);// 商家ID
                    map.put("live_id", live_id);// 主播ID
                    startRequestData(confirminfo);
                }

            }
        });
        // Starts with the goods tab indicator showing; onViewClicked restores this same state for
        // each tab button.
        goodsbtnx.setVisibility(View.VISIBLE);
        infobtnx.setVisibility(View.INVISIBLE);
        pjbtnx.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from login refreshes uid and token and reloads the
        // goods data with them.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {

            uid = userBean.getUser_id();
            token = userBean.getToken();
        } else {
            uid = "";
            token = "";
        }

        map.put("uid", uid);
        map.put("token", token);
        map.put("goods_id", id);
        startRequestData(goodsinfo);
    }

    public void onGetGoodsInfo(GoodsInfoBean bean) {
        // The shop request is sent before the UI is updated, and shopInfoBean stays null until its
        // response arrives.
        map.put("merchants_id", bean.getMerchants_id());
        startRequestData(shopinfo);
        goodsInfoBean = bean;

        // is_collect of 1 shows the first icon, any other value the second; onCollect later picks
        // between the same two drawables from the favourite response.
        if (1 == goodsInfoBean.getIs_collect()) {
            sc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shoucang_hong3x, 0, 0);
        } else {
            sc.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.xiangqing_shoucang_hui3x, 0, 0);
        }
        //店铺已经停用
        if ("1".equals(goodsInfoBean.getIs_stop())) {
            // INVISIBLE keeps the cart and buy buttons' space, while in the other branch xj is
            // GONE so it takes none.
            xj.setVisibility(View.VISIBLE);
            addCar.setVisibility(View.INVISIBLE);
            pay.setVisibility(View.INVISIBLE);
        } else {
            xj.setVisibility(View.GONE);
            addCar.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
        }

        // The web fragment is built only on the first goods response, so its URL keeps the uid and
        // token from that moment; later goods responses from onResume reattach the same instance.
        if (webFragment == null) {
            webFragment = JsWebFragment.newInstance("https://www.mall.example//webh5/index.html?goods_id=" + id + "&uid=" + uid + "&token=" + token + "&merchants_id=" + bean.getMerchants_id(), bean.getGoods_name(), "1", bean.getGoods_img(), id, goodsInfoBean);
            webFragment.setOnAppJumpZhiboClickListance(new JsWebFragment.onAppJumpZhiboClickListance() {
                @Override
                public void onClick() {
                    // shopInfoBean is read when the click happens, so it holds whatever the latest
                    // shopinfo response set; before one has come there is no home to open.
                    if (shopInfoBean != null) {
                        startOtherHomeFragment(shopInfoBean.getMember_id());
                    }
                }
            });
        }
        // Runs on every goods response, including the repeats triggered by each onResume.
        replaceChildFragment(R.id.GoodwebContent, webFragment);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The stock result is not shown here; it is posted on the default EventBus for whichever
     * subscriber takes SpecificationBean.
     */
    public void onGoodsStock(SpecificationBean bean) {
        EventBus.getDefault().post(bean);
    }

    /**
     * code is the raw response body and is shown as-is in the toast after FirstEvent("1") is
     * posted to the default EventBus.
     */
    public void onAddCart(String code) {
        EventBus.getDefault().post(new FirstEvent("1"));
        ToastUtils.showToast(getContext().getApplicationContext(), code);
    }

    /**
     * Stamps the seller and anchor IDs onto every goods entry of every list before opening the
     * payment screen; getList() and each getGoods() must be non-null, since both are iterated
     * directly.
     */
    public void onAddPay(ConfirmOrderBean bean) {
        List<ConfirmOrderBean.ListBean> listBeans = bean.getList();
        for (ConfirmOrderBean.ListBean list : listBeans) {
            List<ConfirmOrderBean.ListBean.GoodsBean> goodlists = list.getGoods();
            for (ConfirmOrderBean.ListBean.GoodsBean goodlist : goodlists) {
                goodlist.setSeller(sellerId);
                goodlist.setLive_id(live_id);
            }
        }
        startOrderPayFragment(bean, "");
    }

    /**
     * The favourite response body itself is the flag: "1" picks the first icon, anything else,
     * including an error body, the second. Bounds are set from the drawable's minimum size because
     * setCompoundDrawables draws nothing without bounds.
     */
    public void onCollect(String code) {
        if ("1".equals(code)) {
            Drawable dra = getResources().getDrawable(R.drawable.xiangqing_shoucang_hong3x);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            sc.setCompoundDrawables(null, dra, null, null);
        } else {
            Drawable dra = getResources().getDrawable(R.drawable.xiangqing_shoucang_hui3x);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            sc.setCompoundDrawables(null, dra, null, null);
        }
    }

    /**
     * Both values feed later user actions: number for CallPhone and shopInfoBean for the web
     * fragment's jump listener.
     */
    public void onShopInfo(ShopInfoBean bean) {
        number = bean.getContact_mobile();
        shopInfoBean = bean;
    }

    /**
     * type goes into the dialog as addOrBuy, 1 from addCar and 2 from pay, the same values OnPay
     * branches on. A tap while the dialog is already added closes it instead of showing it again.
     */
    private void showCartDialog(int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GoodsInfoBean", goodsInfoBean);
        bundle.putInt("addOrBuy", type);
        carDialogFragment.setArguments(bundle);
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {
            carDialogFragment.show(getFragmentManager(), "carDialogFragment");
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case goodsstock:
                getDataWithPost(goodsstock, Host.hostUrl + "/app/Mall/get_specification", map);
                break;
            case insertcar:
                getDataWithPost(insertcar, Host.hostUrl + "/app/Mall/insertShopCar", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case goodsstock:
                SpecificationBean showGoodsBean = new Gson().fromJson(response, SpecificationBean.class);
                onGoodsStock(showGoodsBean);
                Log.e("tag", response);
                break;
            case insertcar:
                onAddCart(response);
                Log.e("tag", response);
                break;
            case confirminfo:
                ConfirmOrderBean bean = new Gson().fromJson(response, ConfirmOrderBean.class);
                onAddPay(bean);
                Log.e("tag", response);
                break;
            case goodsinfo:
                GoodsInfoBean beans = new Gson().fromJson(response, GoodsInfoBean.class);
                onGetGoodsInfo(beans);
                Log.e("tag3", response);
                break;
            case shopinfo:
                ShopInfoBean beans2 = new Gson().fromJson(response, ShopInfoBean.class);
                onShopInfo(beans2);
                Log.e("tag2", response);

                break;
            case collect:
                onCollect(response);
                Log.e("tag", response);
                break;
        }
    }

    @OnClick({R.id.ivLeft, R.id.addCar, R.id.pay, R.id.dp, R.id.sc, R.id.goodsbtn, R.id.infobtn, R.id.pjbtn, R.id.paycart, R.id.kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.addCar:
                if (userBean == null) {
                    startLogin();
                } else {
                    showCartDialog(1);
                }
                break;
            case R.id.pay:
                if (userBean == null) {
                    startLogin();
                } else {
                    showCartDialog(2);
                }
                break;
            case R.id.kf:
                if (userBean == null) {
                    startLogin();
                } else {
                    startActivity(HelpFeedbackActivity.class);
                }

                break;
            case R.id.dp:
                if (userBean == null) {
                    startLogin();
                } else {
                    // goodsInfoBean is null until the first goods response, so dp here and infobtn
                    // and pjbtn below throw NullPointerException if tapped before it arrives.
                    startShop(goodsInfoBean.getMerchants_id());
                }
                break;
            case R.id.sc:
                if (userBean == null) {
                    startLogin();
                } else {
                    // Re-puts uid and token from the last onResume; goods_id is already in the map
                    // from onResume, so the favourite request targets this product.
                    map.put("uid", uid);
                    map.put("token", token);
                    startRequestData(collect);
                }
                break;
            case R.id.goodsbtn:
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);

                break;
            case R.id.infobtn:
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                startlabelWeb("商品详情", goodsInfoBean.getGoods_url(), "0");
                break;
            case R.id.pjbtn:
                goodsbtnx.setVisibility(View.VISIBLE);
                infobtnx.setVisibility(View.INVISIBLE);
                pjbtnx.setVisibility(View.INVISIBLE);
                startAllCommentFragment(goodsInfoBean.getGoods_id(), goodsInfoBean.getGoods_name(), goodsInfoBean.getGoods_img());
                break;
            case R.id.paycart:
                if (userBean == null) {
                    startLogin();
                } else {
                    startCarHomeFragment();
                }
                break;
        }
    }

    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    //检查是否有权限
    private void checkCallPermission() {
        // Three outcomes: if the permission is already granted it calls at once; if it was denied
        // and a rationale should be shown it toasts and opens this app's settings page instead of
        // asking; otherwise the system prompt is requested with code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(getContext().getApplicationContext(), "请授权！");
                // 跳转到系统设置权限页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

                return;
            }
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            // Permission has already been granted
            CallPhone();
        }
    }

    /**
     * ACTION_CALL dials number directly without a dialer step, which is why it needs the
     * CALL_PHONE check first; while number is still empty the tel: URI has no digits.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which sets visibility on the bound indicator views.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container here.
        return inflater.inflate(R.layout.fragment_goods_info, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so this relies on onDestroyView running once per
        // onCreateView binding.
        unbinder.unbind();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
