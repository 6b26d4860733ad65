/*
 * Gives every fragment one request path. getDataWithPost sends a POST with this fragment as the
 * listener, and success and failed pass answers on only while the fragment is attached. Subclasses
 * override doSuccess and doFailed and branch on the request code. The navigation helpers build
 * intents for FragmentContainerActivity from a page code, either with an id extra or as a plain
 * titled page with lines of text.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import butterknife.ButterKnife;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.HelpActivity;
import tts.project.zbaz.ui.activity.LoginWxActivity;
import tts.project.zbaz.utils.HttpRequest;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Base of the app's fragments: the view comes from initView() and is bound, requests answer in
 * doSuccess / doFailed, and the helpers open the app's pages.
 */
public class BaseFragment extends Fragment implements HttpRequest.Listener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses override initView to supply the layout; the view is bound right after, so the
        // bound fields are set by onViewCreated.
        View view = initView(inflater, container);
        ButterKnife.bind(this, view);
        return view;
    }

    public View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * EventBus refuses to register a class with no subscriber method; the screens that register
     * without one of their own get this one, which no event reaches.
     */
    @Subscribe
    public void onEvent(BaseFragment fragment) {
    }

    protected void startRequestData(int what) {
    }

    public void getDataWithPost(int what, String url, Map<String, String> params) {
        HttpRequest.post(what, url, params, this);
    }

    @Override
    public void success(int what, String data) {
        // An answer can arrive after the fragment has left its activity; isAdded() drops it so
        // doSuccess never touches a detached fragment's context or views.
        if (isAdded()) {
            doSuccess(what, data);
        }
    }

    @Override
    public void failed(int what, int status, String msg) {
        if (isAdded()) {
            doFailed(what, status, msg);
        }
    }

    protected void doSuccess(int what, String result) {
    }

    /**
     * The default only toasts the server message; subclasses override it to react to each request
     * code.
     */
    protected void doFailed(int what, int status, String msg) {
        ToastUtils.show(getContext(), msg);
    }

    public void startLogin() {
        startActivity(LoginWxActivity.class);
    }

    /**
     * The stored user is no longer valid: forget it and sign in again.
     */
    public void tokenExit() {
        // Clears the saved user under that key and the shared singleton's copy before opening
        // login.
        SPUtils.saveObJ1(getContext(), "user_bean111222", null);
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        startLogin();
    }

    public void finish() {
        // Valid only while attached, because getActivity() is null otherwise.
        getActivity().finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public Intent getFragmentIntent(int code) {
        // The code under FragmentContainerActivity.CODE picks the page; callers add further extras
        // to the returned intent.
        return new Intent(getContext(), FragmentContainerActivity.class).putExtra(FragmentContainerActivity.CODE, code);
    }

    public void replaceChildFragment(int containerId, Fragment fragment) {
        // commit() throws if it is called after the activity has saved its state.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * For pages keyed by one id, e.g. SHOP with a shop id or OTHER_HOME with a user id; FOOTER and
     * CAR pass null.
     */
    private void startPage(int code, String id) {
        startActivity(getFragmentIntent(code).putExtra(FragmentContainerActivity.ID, id));
    }

    /**
     * Opens the generic PLAIN page with a title and lines of text, e.g. startShopInfo("7") sends
     * the title 店铺信息 and values ["shop_id: 7"].
     */
    private void startPlain(String title, String... values) {
        startActivity(getFragmentIntent(FragmentContainerActivity.PLAIN)
                .putExtra(FragmentContainerActivity.TITLE, title).putExtra(FragmentContainerActivity.VALUES, values));
    }

    public void startWeb(String title, String url, String type) {
        startActivity(new Intent(getContext(), HelpActivity.class).putExtra("URL", url).putExtra("TITLE", title));
    }

    public void startlabelWeb(String title, String url, String type) {
        startWeb(title, url, type);
    }

    public void startShop(String shopId) {
        startPage(FragmentContainerActivity.SHOP, shopId);
    }

    public void startFooterFragment() {
        startPage(FragmentContainerActivity.FOOTER, null);
    }

    public void startCarHomeFragment() {
        startPage(FragmentContainerActivity.CAR, null);
    }

    public void startOrderPayFragment(ConfirmOrderBean bean, String s) {
        // Only the bean travels as an extra, so it must be a type that putExtra accepts.
        startActivity(getFragmentIntent(FragmentContainerActivity.ORDER_PAY).putExtra(FragmentContainerActivity.BEAN, bean));
    }

    public void startOtherHomeFragment(String userId) {
        startPage(FragmentContainerActivity.OTHER_HOME, userId);
    }

    public void startPersonalnfoFragment() {
        startPlain("个人信息");
    }

    public void startnewmsg() {
        startPlain("消息");
    }

    public void startCollectionFragment() {
        startPlain("我的收藏");
    }

    public void startMyCollectionFragment() {
        startPlain("收藏的店铺");
    }

    public void startRewareAddressFragment() {
        startPlain("收货地址");
    }

    public void startMyOrderFragment(String status) {
        // The status appears only as text on the plain page, e.g. "status: 2".
        startPlain("我的订单", "status: " + status);
    }

    public void startAfterSaleFragment() {
        startPlain("退款/售后");
    }

    public void startactivitybenfits() {
        startPlain("活动收益");
    }

    public void startsalebenfits() {
        startPlain("销售收益");
    }

    public void startactivityrecord() {
        startPlain("活动记录");
    }

    public void startMJ(String state) {
        startPlain("商家入驻", "apply_state: " + state);
    }

    public void startCouponFragment() {
        startPlain("优惠券");
    }

    public void startShopType(String type, String shopId) {
        startPlain("商品分类", "type: " + type, "shop_id: " + shopId);
    }

    public void startShopInfo(String shopId) {
        startPlain("店铺信息", "shop_id: " + shopId);
    }

    public void startGoodsSearch(String shopId) {
        startPlain("商品搜索", "shop_id: " + shopId);
    }

    public void startAllCommentFragment(String goodsId, String goodsName, String goodsImg) {
        startPlain("全部评价", "goods_id: " + goodsId, "goods_name: " + goodsName, "goods_img: " + goodsImg);
    }

    public void startAddInvoiceFragment(String mode, String invoice) {
        // The mode "update" gives the edit title; any other value, null included, gives the add
        // title. The invoice string is the only line of text.
        startPlain("update".equals(mode) ? "编辑发票" : "添加发票", invoice);
    }
}
