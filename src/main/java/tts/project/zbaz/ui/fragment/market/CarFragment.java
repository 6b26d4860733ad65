/*
 * Routes every server call through startRequestData by request code, using one shared parameter
 * map. DATA loads the cart, PLUS and DELETE change one row, and CONFIRM sends every row id for
 * order confirmation. doSuccess maps each code back: a load refills the adapter and recomputes the
 * sum, PLUS and DELETE trigger a reload, and CONFIRM opens the order page with the parsed result.
 * Loads happen on onResume, on being unhidden, and on FirstEvent "1", which is received from
 * onCreate to onDestroy. With no logged-in user the list and total are cleared, and any request
 * other than a load goes to login.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * The cart: its goods with plus one and delete, the sum, and 结算 to the order page. It reloads
 * when shown and when goods are added elsewhere.
 */
public class CarFragment extends BaseFragment {
    /**
     * Request codes passed to getDataWithPost and returned to doSuccess as what.
     */
    public static final int DATA = 0;
    public static final int PLUS = 1;
    public static final int DELETE = 2;
    public static final int CONFIRM = 3;
    private CartGoodsAdapter adapter;
    private TextView total;
    /**
     * One map is reused by every request, so keys persist between calls. After a delete, "car_ids"
     * still holds that id when the next DATA request is sent, and a PLUS's "car_id" rides along
     * with later requests. Each call overwrites only uid, token and its own keys.
     */
    private final Map<String, String> map = new HashMap<>();

    public static CarFragment newInstances() {
        return new CarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onStart, so add-to-cart events from other screens
        // arrive even while this fragment is not in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("购物车");
        // The back arrow is hidden when the host is MainActivity and shown elsewhere, where it
        // finishes the page.
        view.findViewById(R.id.iv_back).setVisibility(getActivity() instanceof MainActivity ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        total = (TextView) view.findViewById(R.id.tv_total);
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CartGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnCartListener(new CartGoodsAdapter.OnCartListener() {
            @Override
            public void plus(ShopCartBean.ValidDataBean bean) {
                map.put("car_id", bean.getCar_id());
                startRequestData(PLUS);
            }

            @Override
            public void delete(ShopCartBean.ValidDataBean bean) {
                map.put("car_ids", bean.getCar_id());
                startRequestData(DELETE);
            }
        });
        view.findViewById(R.id.tv_settle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = new ArrayList<>();
                // The ids come from the rows of the last successful load, so settling always
                // covers the whole cart.
                for (ShopCartBean.ValidDataBean bean : adapter.getAllData()) {
                    ids.add(bean.getCar_id());
                }
                if (ids.isEmpty()) {
                    ToastUtils.show(getContext(), "购物车是空的");
                    return;
                }
                // Sent comma-joined; for example, ids 5 and 9 become "5,9".
                map.put("car_ids", TextUtils.join(",", ids));
                startRequestData(CONFIRM);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume covers returning to this page, and onHiddenChanged covers being shown again
        // through hide and show.
        startRequestData(DATA);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRequestData(DATA);
        }
    }

    @Subscribe
    public void onEvent(FirstEvent event) {
        // The view check skips events that arrive before initView has created adapter and total,
        // which startRequestData touches when no user is logged in.
        if ("1".equals(event.getMsg()) && getView() != null) {
            startRequestData(DATA);
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        // Without a user the display is emptied. A plain load stops there, while plus, delete and
        // settle send the user to login.
        if (userBean == null) {
            adapter.clear();
            total.setText("");
            if (what != DATA) {
                startLogin();
            }
            return;
        }
        // Credentials are written into the map before every request, so a new login is picked up
        // on the next call.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (what) {
            case DATA:
                getDataWithPost(DATA, Host.hostUrl + "/app/Mall/shopCar", map);
                break;
            case PLUS:
                getDataWithPost(PLUS, Host.hostUrl + "/app/Mall/plusShopCar", map);
                break;
            case DELETE:
                getDataWithPost(DELETE, Host.hostUrl + "/app/Mall/delShopCar", map);
                break;
            case CONFIRM:
                getDataWithPost(CONFIRM, Host.hostUrl + "/app/Order/confirmOrderInfo", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case DATA:
                // The list is replaced rather than appended, so rows removed on the server
                // disappear here.
                List<ShopCartBean.ValidDataBean> list = new Gson().fromJson(result, ShopCartBean.class).getValidData();
                adapter.clear();
                adapter.addAll(list);
                // Sums price times count in BigDecimal. For example, "12.50" x "2" plus "3" x "1"
                // gives 28.00, and toPlainString prints it without exponent notation. A price or
                // count that is not numeric throws NumberFormatException.
                BigDecimal sum = BigDecimal.ZERO;
                for (ShopCartBean.ValidDataBean bean : adapter.getAllData()) {
                    sum = sum.add(new BigDecimal(bean.getGoods_now_price()).multiply(new BigDecimal(bean.getGoods_num())));
                }
                total.setText("合计：￥" + sum.toPlainString());
                break;
            case PLUS:
            case DELETE:
                // After a change the cart is fetched again, so the rows and the sum show the
                // server's state rather than a local edit.
                startRequestData(DATA);
                break;
            case CONFIRM:
                startOrderPayFragment(new Gson().fromJson(result, ConfirmOrderBean.class), "");
                break;
        }
    }
}
