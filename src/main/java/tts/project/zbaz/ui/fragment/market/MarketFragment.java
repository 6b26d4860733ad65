/*
 * Loads recommended goods into a two-column grid when the view is created and lets each item's
 * cart button add one unit of it. Both requests share one parameter map and go through
 * startRequestData. After a load, doSuccess replaces the list. After an add, it posts FirstEvent
 * "1" and shows the server reply as a toast. Without a login, browsing sends empty credentials,
 * while adding goes to login instead.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.ShowGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;


/**
 * The shop tab: goods the user may like; a tap opens the goods, 加入购物车 puts one in the cart.
 */
public class MarketFragment extends BaseFragment {
    public static final int DATA = 0;
    public static final int INSERT_CAR = 1;
    private EasyRecyclerView recyclerView;
    private GoodsHomeItemAdapter2 adapter;
    /**
     * Reused across requests, so keys persist: goods_id and goods_num from an add go along with
     * later loads, and pagesize stays after the first load.
     */
    private final Map<String, String> map = new HashMap<>();

    public static MarketFragment newInstances() {
        return new MarketFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts empty; the first load fills it.
        adapter = new GoodsHomeItemAdapter2(getContext(), null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the goods page in the container activity, with the tapped goods' id as the
                // ID extra.
                startActivity(getFragmentIntent(FragmentContainerActivity.GOODS_INFO)
                        .putExtra(FragmentContainerActivity.ID, adapter.getItem(position).getGoods_id()));
            }
        });
        adapter.setonIntoCarListener(new GoodsHomeItemAdapter2.onIntoCarListener() {
            @Override
            public void onclick(ShowGoodsBean.ShowGoods listBean) {
                map.put("goods_id", listBean.getGoods_id());
                // This screen always adds a single unit.
                map.put("goods_num", "1");
                startRequestData(INSERT_CAR);
            }
        });
        // Loaded once per view creation, not on resume, so the list refreshes only when the view
        // is rebuilt.
        startRequestData(DATA);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean == null) {
            if (what == INSERT_CAR) {
                startLogin();
                return;
            }
            // Empty strings overwrite any uid and token left in the map from an earlier login, so
            // a logged-out load does not send them.
            map.put("uid", "");
            map.put("token", "");
        } else {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        switch (what) {
            case DATA:
                // A fixed page size of 20; only this one page is requested.
                map.put("pagesize", "20");
                getDataWithPost(DATA, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;
            case INSERT_CAR:
                getDataWithPost(INSERT_CAR, Host.hostUrl + "/app/Mall/insertShopCar", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case DATA:
                // The reply is parsed as a bare JSON array. The TypeToken supplies the element
                // type that a plain List class cannot carry.
                List<ShowGoodsBean.ShowGoods> list = new Gson().fromJson(result, new TypeToken<List<ShowGoodsBean.ShowGoods>>() {
                }.getType());
                adapter.clear();
                adapter.addAll(list);
                break;
            case INSERT_CAR:
                // "1" is the message CarFragment.onEvent reloads on, so an open cart picks up the
                // new goods.
                EventBus.getDefault().post(new FirstEvent("1"));
                ToastUtils.show(getContext(), result);
                break;
        }
    }
}
