/*
 * Runs the shop flows against the backend: the market list, goods detail, a failing goods page, a
 * shop page, the cart, and an order through coupon, invoice and payment. Each page is a
 * FragmentContainerActivity chosen by its CODE extra, with the item in ID. cart() and stored()
 * read the backend's JSON tables, and inCart() seeds them, so a seeded row is visible to the next
 * request. When a screen starts another activity, the test reads the recorded intent with
 * started() and starts it by hand, because Robolectric records started activities without
 * launching them.
 */
package tts.project.zbaz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Arrays;

import tts.moudle.api.Host;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.market.MyInvoiceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopTest extends AppTest {

    /**
     * Opens a container page; id may be null, as the cart page passes.
     */
    private static FragmentContainerActivity page(int code, String id) {
        return start(FragmentContainerActivity.class, new Intent().putExtra(FragmentContainerActivity.CODE, code).putExtra(FragmentContainerActivity.ID, id));
    }

    /**
     * EasyRecyclerView wraps its list, so the inner RecyclerView is unwrapped to count and click
     * rows.
     */
    private static RecyclerView list(View root) {
        return ((EasyRecyclerView) root.findViewById(R.id.recycler_view)).getRecyclerView();
    }

    /**
     * Returns the first carts row for the goods id, or null when there is none; a later row for
     * the same goods is never seen.
     */
    private JsonObject cart(String goodsId) {
        for (JsonElement e : server.state().getAsJsonArray("carts")) {
            if (goodsId.equals(e.getAsJsonObject().get("goods_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns true when any row of the table holds value under key. Every row must carry key,
     * because Gson's get gives null for a missing member and the getAsString call then throws.
     */
    private boolean stored(String table, String key, String value) {
        for (JsonElement e : server.state().getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMarketListsGoodsOpensOneAndPutsOneInTheCart() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rbZB));
        final RecyclerView goods = list(main.findViewById(R.id.fragmentContent));
        // The backend is expected to offer three goods, and the list is used once all three are
        // bound.
        await(() -> goods.getAdapter().getItemCount() == 3);
        click(goods.findViewHolderForAdapterPosition(0).itemView);
        // Clicking a row only records the detail page's intent, which must carry GOODS_INFO and
        // goods id 1.
        Intent detail = started(main, FragmentContainerActivity.class);
        assertEquals(FragmentContainerActivity.GOODS_INFO, detail.getIntExtra(FragmentContainerActivity.CODE, 0));
        assertEquals("1", detail.getStringExtra(FragmentContainerActivity.ID));
        // The row's choose button adds one unit straight to the cart without opening the detail.
        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choose));
        await(() -> "加入购物车成功".equals(lastToast()));
        assertEquals("1", cart("1").get("goods_num").getAsString());
    }

    @Test
    public void goodsDetailAddsAChosenSpecificationToTheCartAndTogglesCollect() {
        signIn();
        final FragmentContainerActivity detail = page(FragmentContainerActivity.GOODS_INFO, "1");
        // The detail is ready once its first fragment has put the web content fragment into
        // GoodwebContent.
        await(() -> detail.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.GoodwebContent) != null);
        click(detail.findViewById(R.id.addCar));
        final Fragment info = detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        // The cart dialog fragment is added before its view exists, so the wait needs both the tag
        // lookup and getView to be non-null.
        await(() -> info.getFragmentManager().findFragmentByTag("carDialogFragment") != null
                && info.getFragmentManager().findFragmentByTag("carDialogFragment").getView() != null);
        View dialog = info.getFragmentManager().findFragmentByTag("carDialogFragment").getView();
        assertTrue(texts(dialog).contains("手工牛肉干"));
        // Choosing the second specification changes the price to ￥42.90 and, as the later check
        // shows, selects specification id 12.
        click(((RadioGroup) dialog.findViewById(R.id.rg_spec)).getChildAt(1));
        final TextView price = (TextView) dialog.findViewById(R.id.tv_price);
        await(() -> "￥42.90".equals(price.getText().toString()));
        // One plus from a starting quantity of 1 gives the goods_num of 2 checked below.
        click(dialog.findViewById(R.id.tv_plus));
        click(dialog.findViewById(R.id.tv_ok));
        await(() -> cart("1") != null);
        assertEquals("12", cart("1").get("specification_id").getAsString());
        assertEquals("2", cart("1").get("goods_num").getAsString());

        // sc toggles the collect: the first click adds a goods_collects row for goods 1, and the
        // second removes it.
        click(detail.findViewById(R.id.sc));
        await(() -> stored("goods_collects", "goods_id", "1"));
        click(detail.findViewById(R.id.sc));
        await(() -> !stored("goods_collects", "goods_id", "1"));
        // Each bottom-bar control must lie within its parent's height, so none is cut off at the
        // top or bottom.
        for (int id : new int[]{R.id.kf, R.id.dp, R.id.sc, R.id.paycart, R.id.addCar, R.id.pay}) {
            View label = detail.findViewById(id);
            assertTrue(label.getTop() >= 0 && label.getBottom() <= ((View) label.getParent()).getHeight());
        }
    }

    @Test
    public void aFailedGoodsPageClosesItsLoadingAndOneWithNoShopInfoTakesTheSellerJump() throws Exception {
        signIn();
        Intent goods = new Intent().putExtra(FragmentContainerActivity.CODE, FragmentContainerActivity.GOODS_INFO).putExtra(FragmentContainerActivity.ID, "2");
        // Points the static Host.hostUrl at a /down path so the page's request fails; the loading
        // dialog must still close. The URL is restored before the next start, because every later
        // request reads the same static field.
        Host.hostUrl = server.url() + "/down";
        start(FragmentContainerActivity.class, goods);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Host.hostUrl = server.url();

        // Gives every goods row merchants_id 77, a merchant for which the page is expected to find
        // no shop info; the await below also needs a toast.
        for (JsonElement e : server.state().getAsJsonArray("goods")) {
            e.getAsJsonObject().addProperty("merchants_id", "77");
        }
        final FragmentContainerActivity detail = start(FragmentContainerActivity.class, goods);
        final Fragment info = detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        await(() -> info.getChildFragmentManager().findFragmentById(R.id.GoodwebContent) != null && lastToast() != null);
        // Fetches the object the page registered on its WebView under the name "android", then
        // calls appJumpZhibo on it by reflection, as the page's script would.
        Object page = Shadows.shadowOf((WebView) detail.findViewById(R.id.webView)).getJavascriptInterface("android");
        Method jump = page.getClass().getMethod("appJumpZhibo");
        // setAccessible lets the call succeed even when the interface's class is not public.
        jump.setAccessible(true);
        jump.invoke(page);
        // Runs the work the jump posted to the main looper before checking the result.
        ShadowLooper.idleMainLooper();
        // With no shop info, the jump starts no FragmentContainerActivity.
        assertEquals(null, started(detail, FragmentContainerActivity.class));
    }

    @Test
    public void theShopShowsItsHeaderAndFollowsAndUnfollows() {
        signIn();
        FragmentContainerActivity shop = page(FragmentContainerActivity.SHOP, "1");
        final TextView follow = (TextView) shop.findViewById(R.id.gz);
        // Shop 1 opens unfollowed. Each click flips both the label and the follow_merchants row,
        // so each wait needs both to change.
        await(() -> "+关注".equals(follow.getText().toString()));
        assertTrue(texts(shop.findViewById(R.id.fragmentContent)).containsAll(Arrays.asList("阿强小店", "家乡特产")));
        click(follow);
        await(() -> "取消关注".equals(follow.getText().toString()) && stored("follow_merchants", "merchants_id", "1"));
        click(follow);
        await(() -> "+关注".equals(follow.getText().toString()) && !stored("follow_merchants", "merchants_id", "1"));

        // all opens the AllGoodsClass dialog; choosing its second class row closes the dialog and
        // starts a page titled 商品分类.
        click(shop.findViewById(R.id.all));
        await(() -> shop.getSupportFragmentManager().findFragmentByTag("AllGoodsClass") != null);
        DialogFragment classes = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("AllGoodsClass");
        click(((ViewGroup) classes.getView().findViewById(R.id.ll_class)).getChildAt(1));
        assertFalse(classes.isAdded());
        assertEquals("商品分类", started(shop, FragmentContainerActivity.class).getStringExtra(FragmentContainerActivity.TITLE));
        // type opens a PopupWindow menu, read from the application shadow, that holds a 帮助中心
        // entry.
        click(shop.findViewById(R.id.type));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(menu.getContentView().findViewById(R.id.ll_dh)).contains("帮助中心"));
    }

    /**
     * Appends a cart row for user_id 1 directly to the backend's carts table and returns it. All
     * values are strings, matching the getAsString reads elsewhere in the test.
     */
    private JsonObject inCart(String carId, String goodsId, String spec, String num) {
        JsonObject row = new JsonObject();
        row.addProperty("car_id", carId);
        row.addProperty("user_id", "1");
        row.addProperty("goods_id", goodsId);
        row.addProperty("specification_id", spec);
        row.addProperty("goods_num", num);
        server.state().getAsJsonArray("carts").add(row);
        return row;
    }

    @Test
    public void theCartListsItsGoodsAndChangesThemOnTheServer() {
        signIn();
        // Goods 1 in spec 11 once and goods 3 in spec 31 twice sum to 217.90. The later plus on
        // row 0 adds 39.90 to reach 257.80, so spec 11 costs 39.90 and each unit of goods 3 costs
        // (217.90 - 39.90) / 2 = 89.00.
        inCart("501", "1", "11", "1");
        inCart("502", "3", "31", "2");
        FragmentContainerActivity car = page(FragmentContainerActivity.CAR, null);
        final RecyclerView rows = list(car.findViewById(R.id.fragmentContent));
        final TextView total = (TextView) car.findViewById(R.id.tv_total);
        await(() -> rows.getAdapter().getItemCount() == 2 && "合计：￥217.90".equals(total.getText().toString()));
        // Plus on the first row changes goods 1's quantity on the server to 2, not only the shown
        // total.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_plus));
        await(() -> "合计：￥257.80".equals(total.getText().toString()));
        assertEquals("2", cart("1").get("goods_num").getAsString());
        // Deleting the second row removes goods 3 from the carts table as well as from the list.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete));
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(null, cart("3"));
    }

    @Test
    public void anOrderTakesACouponAndAnInvoiceAndPaymentEndsUnpaid() {
        signIn();
        // Two units of goods 1 at 39.90 give the 79.80 asserted on the order page.
        inCart("501", "1", "11", "2");
        FragmentContainerActivity car = page(FragmentContainerActivity.CAR, null);
        final RecyclerView rows = list(car.findViewById(R.id.fragmentContent));
        await(() -> rows.getAdapter().getItemCount() == 1);
        click(car.findViewById(R.id.tv_settle));
        final Intent[] confirmed = new Intent[1];
        // A lambda cannot assign a local variable, so the recorded intent is kept in a one-element
        // array. The wait ends once settling has recorded the order page.
        await(() -> (confirmed[0] = started(car, FragmentContainerActivity.class)) != null);
        final FragmentContainerActivity order = start(FragmentContainerActivity.class, confirmed[0]);
        final TextView sum = (TextView) order.findViewById(R.id.tv_sum);
        assertEquals("合计：￥79.80", sum.getText().toString());
        assertTrue(texts(order.findViewById(R.id.tv_goods)).get(0).contains("手工牛肉干"));

        click(order.findViewById(R.id.tv_coupon));
        Fragment page = order.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        // The coupon dialog lives in the order fragment's child manager, not in the activity's.
        final DialogFragment coupons = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("ChooseCouponFragment");
        await(() -> coupons.getView() != null);
        RecyclerView couponRows = ((EasyRecyclerView) coupons.getView().findViewById(R.id.recycleView)).getRecyclerView();
        await(() -> couponRows.findViewHolderForAdapterPosition(0) != null);
        click(couponRows.findViewHolderForAdapterPosition(0).itemView);
        click(coupons.getView().findViewById(R.id.tv_ok));
        // Taking the first coupon lowers 79.80 to 69.80, which is 10.00 off, and the total updates
        // without waiting.
        assertEquals("合计：￥69.80", sum.getText().toString());

        click(order.findViewById(R.id.tv_invoice));
        Intent pick = started(order, FragmentContainerActivity.class);
        assertEquals(FragmentContainerActivity.INVOICE, pick.getIntExtra(FragmentContainerActivity.CODE, 0));
        final FragmentContainerActivity invoices = start(FragmentContainerActivity.class, pick);
        final RecyclerView invoiceRows = (RecyclerView) invoices.findViewById(R.id.recycler_view);
        await(() -> invoiceRows.getAdapter().getItemCount() == 2 && invoiceRows.findViewHolderForAdapterPosition(1) != null);
        // Picking the second invoice finishes the picker. Its result code and intent are then
        // passed to the order by hand, because Robolectric does not deliver them.
        click(invoiceRows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(invoices.isFinishing());
        Shadows.shadowOf(order).receiveResult(pick, Shadows.shadowOf(invoices).getResultCode(), Shadows.shadowOf(invoices).getResultIntent());
        assertEquals("发票：上海某某科技有限公司", ((TextView) order.findViewById(R.id.tv_invoice)).getText().toString());

        // Paying records a PaymentActivity intent. That activity is built from the intent and its
        // result returned to the order, which must report the payment as not completed.
        click(order.findViewById(R.id.tv_pay));
        final Intent[] paying = new Intent[1];
        await(() -> (paying[0] = started(order, PaymentActivity.class)) != null);
        Intent pay = paying[0];
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        Shadows.shadowOf(order).receiveResult(pay, Shadows.shadowOf(payment).getResultCode(), Shadows.shadowOf(payment).getResultIntent());
        assertEquals("支付未完成：未支付", ((TextView) order.findViewById(R.id.tv_result)).getText().toString());
    }
}
