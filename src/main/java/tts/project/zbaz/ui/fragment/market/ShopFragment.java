/*
 * Shows one shop's page: a header with name, text, image and blurred backdrop, a follow button,
 * three child tabs in a ViewPager, a category dialog and a popup menu. shop_id comes in through
 * the arguments, and onCreateView binds views before initUI builds the tabs. Each onResume
 * refreshes the login fields, fills the shared map and requests shop info. doSuccess routes each
 * response by request code to onShopInfo, onAllShopClass or onFollow. Every POST sends the same
 * map, so keys added for one request stay in later ones. All bound clicks pass through
 * onViewClicked.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.ShopClassBean;
import tts.project.zbaz.bean.ShopInfoBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.HelpFeedbackActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.type)
    TextView type;
    /**
     * This view is shown in initUI and hidden after each shop-info response, including a null
     * response.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private String shop_id;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    Unbinder unbinder;
    /**
     * These are the shared POST parameters for every request code. The map is never cleared, so
     * user_id2 added by a follow tap is also sent with later shop-info requests.
     */
    HashMap<String, String> map = new HashMap<>();
    private String uid = "";
    private String token = "";
    private UserBean userBean;
    private PopupWindow pop1;
    /**
     * Request codes are passed to startRequestData and come back as the what argument in doSuccess
     * and doFailed, so each code must be distinct.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    private AllGoodsClass allGoodsClass;
    /**
     * Filled from the shop-info response; CallPhone dials it, and it stays empty until that
     * response arrives.
     */
    private String number = "";//联系电话
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * shop_id is held in the field and in the arguments, which a recreated fragment reads again.
     * Every child tab and request reads the field.
     */
    public static ShopFragment newIntance(String shop_id) {
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        args.putString("shop_id", shop_id);
        fragment.setArguments(args);
        fragment.shop_id = shop_id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initUI, which reads parentview, viewPager and tabLayout right
        // away.
        unbinder = ButterKnife.bind(this, view);
        // Re-read from the arguments because a fragment recreated by the system has lost the field
        // set in newIntance.
        shop_id = getArguments().getString("shop_id");
        initUI();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the layout parameters on the root element of fragment_shop are not
        // applied.
        return inflater.inflate(R.layout.fragment_shop, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration spans onCreate to onDestroy, so it survives the view being destroyed and
        // rebuilt.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Unknown codes send nothing. confirminfo, collect and goodsinfo have no branch in
        // doSuccess, so only the base class sees their responses.
        switch (what) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/User/follow_merchants", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                //店铺信息
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int code, String msg) {
        super.doFailed(what, code, msg);
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case shopclass:
                // Gson turns the JSON array into an ArrayList for a List type, which is why the
                // assignment to ArrayList holds.
                ArrayList<ShopClassBean> list = new Gson().fromJson(result, new TypeToken<List<ShopClassBean>>() {
                }.getType());
                onAllShopClass(list);
                Log.e("tag2", result);
                break;
            case follow:
                onFollow(result);
                Log.e("tag2", result);
                break;
            case shopinfo:
                ShopInfoBean info = new Gson().fromJson(result, ShopInfoBean.class);
                onShopInfo(info);
                Log.e("tag2", result);
                break;
        }
    }

    public void initUI() {
        parentview.setVisibility(View.VISIBLE);
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();

        // Titles and fragments are appended in pairs because the adapter reads both lists by the
        // same position: 0 is all goods, 1 is live and replay, 2 is video.
        listTitle.add(getText(R.string.all_goods));
        listData.add(ShopGoodsFragment.newInstance(shop_id));
        listTitle.add("直播&回放");
        listData.add(LiveOrVideoFragment.newInstance(shop_id));
        listTitle.add(getText(R.string.add_video));
        listData.add(ShopVideoFragment.newInstance(shop_id));
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        // The child fragment manager nests the tab fragments inside this fragment.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        // With autoRefresh set to true, the tabs are rebuilt from getPageTitle whenever the
        // adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // One category dialog is created here and reused. A tapped row passes its position as
        // text, so row 2 becomes "2", together with shop_id.
        allGoodsClass = new AllGoodsClass();
        allGoodsClass.setOnClickListener(new AllGoodsClass.onClickListener() {//点击分类
            @Override
            public void onclick(ShopClassBean bean, int position) {
                startShopType(position + "", shop_id);
            }
        });
        // The popup is built once here and only positioned and shown by showUp.
        pop1();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so that a login or logout done elsewhere takes effect. When logged
        // out, uid and token become empty strings.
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
        map.put("merchants_id", shop_id);
        // The header reloads every time the fragment resumes, not only on first display.
        startRequestData(shopinfo);
    }

    private ShopInfoBean shopInfoBean;

    /**
     * A null info only hides the cover. An empty shop name leaves the header untouched and hides
     * the follow button.
     */
    public void onShopInfo(ShopInfoBean info) {//店铺信息
        if (info != null) {
            shopInfoBean = info;
            if (!TextUtils.isEmpty(info.getMerchants_name())) {
                title.setText(info.getMerchants_name());
                content.setText(info.getMerchants_content());
                // The same image URL is loaded twice: sharp into shopimg and center-cropped and
                // blurred (radius 20, downsampling 3) into avatar. Both fall back to the same
                // drawable on error.
                Glide.with(getContext()).load(info.getMerchants_img()).error(R.drawable.wode_beijin3x).diskCacheStrategy(DiskCacheStrategy.ALL).into(shopimg);
                Glide.with(getContext()).load(info.getMerchants_img()).centerCrop().bitmapTransform(new BlurTransformation(getContext(), 20, 3)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.wode_beijin3x).into(avatar);
                // "1" shows the 取消关注 label and "2" shows +关注. Any other value hides the button,
                // and onFollow keeps this same value scheme.
                is_gz = info.getIs_follow();
                if (is_gz.equals("1")) {
                    gz.setText("取消关注");
                } else if (is_gz.equals("2")) {
                    gz.setText("+关注");
                } else {
                    gz.setVisibility(View.INVISIBLE);
                }
                number = info.getContact_mobile();
            } else {
                gz.setVisibility(View.INVISIBLE);
            }
        }
        parentview.setVisibility(View.GONE);
    }

    /**
     * A null list is ignored. If the dialog is already added, a second tap on "all" dismisses it
     * instead of showing it again.
     */
    public void onAllShopClass(ArrayList<ShopClassBean> list) {//分类
        if (list != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ShopClassBean", list);
            allGoodsClass.setArguments(bundle);
            if (allGoodsClass.isAdded()) {
                allGoodsClass.dismiss();
            } else {
                allGoodsClass.show(getFragmentManager(), "AllGoodsClass");
            }
        }
    }

    private String is_gz;

    /**
     * Only a successful follow response reaches this method. The body is not read; the local state
     * is flipped, for example "1" becomes "2" with the +关注 label, and any other value is left as
     * is.
     */
    public void onFollow(String s) {
        if (is_gz.equals("1")) {
            is_gz = "2";
            gz.setText("+关注");
        } else if (is_gz.equals("2")) {
            is_gz = "1";
            gz.setText("取消关注");
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only the first time a position is shown and keeps that
     * fragment attached afterwards. The page count comes from listTitle, which matches listData in
     * length.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listData.get(position);
        }

        @Override
        public int getCount() {
            return listTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle != null ? listTitle.get(position) : super.getPageTitle(position);
        }
    }



    /**
     * Builds the menu popup with four entries and a full-area view whose tap just closes it.
     */
    private void pop1() {
        pop1 = new PopupWindow(getActivity());

        View view = View.inflate(getActivity(), R.layout.pop1, null);

        RelativeLayout all_view = (RelativeLayout) view.findViewById(R.id.all_view);//全部
        LinearLayout ll_xx = (LinearLayout) view.findViewById(R.id.ll_xx);
        LinearLayout ll_sy = (LinearLayout) view.findViewById(R.id.ll_sy);
        LinearLayout ll_jj = (LinearLayout) view.findViewById(R.id.ll_jj);
        LinearLayout ll_dh = (LinearLayout) view.findViewById(R.id.ll_dh);

        ll_xx.setOnClickListener(new View.OnClickListener() {//消息
            @Override
            public void onClick(View view) {
                // Messages require a logged-in user; without one the popup stays open and login
                // starts.
                if (userBean != null) {
                    startnewmsg();
                    pop1.dismiss();
                } else {
                    startLogin();
                }
            }
        });
        ll_sy.setOnClickListener(new View.OnClickListener() {//首页

            @Override
            public void onClick(View view) {
                // FirstEvent with "4" is posted before the host activity finishes, so subscribers
                // receive it while this screen closes.
                EventBus.getDefault().post(new FirstEvent("4"));
                pop1.dismiss();
                getActivity().finish();
            }
        });
        ll_jj.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View view) {
                startShopInfo(shop_id);
                pop1.dismiss();
            }
        });
        ll_dh.setOnClickListener(new View.OnClickListener() {//帮助中心
            @Override
            public void onClick(View view) {
                startActivity(HelpFeedbackActivity.class);
                pop1.dismiss();
            }
        });


        all_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop1.dismiss();
            }
        });

        pop1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets taps outside the popup
        // dismiss it on older Android releases.
        pop1.setBackgroundDrawable(new BitmapDrawable());
        // Being focusable lets the back key close the popup.
        pop1.setFocusable(true);
        pop1.setOutsideTouchable(true);
        pop1.setContentView(view);
    }

    /**
     * Offsets are raw pixels from the anchor's top-left corner on screen: an anchor at (300, 100)
     * puts the popup at (320, 190).
     */
    public void showUp(View one) {//显示弹窗
        int[] location = new int[2];
        one.getLocationOnScreen(location);
        pop1.showAtLocation(one, Gravity.NO_GRAVITY, (location[0] + 20), location[1] + 90);

    }


    /**
     * These ids must match the click bindings in the ViewBinder, which forwards each one here.
     */
    @OnClick({R.id.ivLeft, R.id.all, R.id.car, R.id.ss, R.id.gz, R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.all:
                startRequestData(shopclass);
                break;
            case R.id.type:
                showUp(type);
                break;
            case R.id.car:
                // The cart and follow actions need a logged-in user and otherwise call tokenExit.
                if (userBean != null) {
                    startCarHomeFragment();
                } else {
                    tokenExit();
                }
                break;
            case R.id.ss:
                startGoodsSearch(shop_id);
                break;
            case R.id.gz:
                if (userBean != null) {
                    // The follow request reuses the shared map, so merchants_id from onResume is
                    // sent along with user_id2.
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("user_id2", shop_id);
                    startRequestData(follow);
                } else {
                    tokenExit();
                }
                break;
        }
    }

    /**
     * 调用打电话功能
     */
    private void sq() {
        //检查是否已经给了权限
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        // If the permission is missing and the rationale check is true, the user has denied it
        // before, so the app settings page opens instead of asking again. Otherwise the grant
        // result comes back to the activity with request code 1.
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {//用户拒绝过，跳转到设置页开启
                ToastUtils.showToast(getContext().getApplicationContext(), "请授权！");
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The settings page is chosen by this app's package name.
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                localIntent.setData(uri);
                startActivity(localIntent);
            } else {//申请授权
                String[] permission = {Manifest.permission.CALL_PHONE};
                ActivityCompat.requestPermissions(getActivity(), permission, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }
    }

    /**
     * ACTION_CALL dials without confirmation and needs CALL_PHONE. Before shop info loads, number
     * is empty and the URI is just "tel:".
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
