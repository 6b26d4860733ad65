/*
 * Shows two browsing-history tabs: the zh tab lists activity history in recyclerView2 as a
 * two-column staggered grid, and the jg tab lists goods history in recyclerView3 as a two-column
 * grid. onCreateView binds the views, initUI builds both adapters and reads the stored user, and
 * initData requests the activity history. startRequestData fills the shared map and posts to a
 * server path chosen by request code; responses arrive in doSuccess or doFailed keyed by that
 * code, and doSuccess parses the JSON into the matching adapter. The right flag records the open
 * tab and decides which history the btn_search click deletes and reloads.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsHistoryBean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.adapter.footListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class FooterFragment extends BaseFragment {

    Unbinder unbinder;
    Context context;

    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.jg)
    TextView jg;
    @BindView(R.id.recyclerView2)
    EasyRecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    EasyRecyclerView recyclerView3;


    /**
     * One parameter map is reused by every request; each case puts the keys it needs, and keys put
     * by earlier requests remain in it.
     */
    HashMap<String, String> map = new HashMap<>();
    private UserBean userBean;

    /**
     * page is never changed in this class, so every list request asks for page "1".
     */
    private int page = 1;

    public static FooterFragment newInstance() {
        Bundle args = new Bundle();
        FooterFragment fragment = new FooterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which configures recyclerView2 and recyclerView3, and
        // initUI must come before initData, since the request needs userBean and the response
        // needs the adapters.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_newfooter, null);
    }

    /**
     * Request codes passed to getDataWithPost and switched on again in doSuccess; responses for
     * shopclass, goodsinfo and shopinfo are received but not used.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            // follow and confirminfo send uid, token, page and a page size of "20"; with page 1
            // the map carries "1" and "20".
            case follow:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page",page+"");
                map.put("pagesize","20");
                getDataWithPost(follow, Host.hostUrl + "/App/Index/goods_histroy", map);
                break;
            case confirminfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page",page+"");
                map.put("pagesize","20");
                getDataWithPost(confirminfo, Host.hostUrl + "/App/Index/activity_histroy", map);
                break;
            case goodsinfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // "type" stays in the shared map after this request and is sent with later ones.
                map.put("type", "1");
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/user/follow_list", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // right is true while the goods tab is open, so the goods history is deleted;
                // otherwise the activity history is.
                if(right){
                    getDataWithPost(collect, Host.hostUrl + "/App/Index/del_goods_histroy", map);
                }else{
                    getDataWithPost(collect, Host.hostUrl + "/App/Index/del_activity_histroy", map);
                }

                break;
        }
    }

    @Override
    protected void doFailed(int requestCode, int type, String msg) {
        super.doFailed(requestCode, type, msg);
        // The unbinder nulls these fields, so each is checked before its refresh indicator is
        // stopped.
        if (recyclerView2!=null){
            recyclerView2.setRefreshing(false);
        }
        if (recyclerView3!=null){
            recyclerView3.setRefreshing(false);
        }
    }

    @Override
    protected void doSuccess(int requestCode, String result) {
        super.doSuccess(requestCode, result);
        // Both indicators are stopped for every request code, whichever tab is showing.
        recyclerView2.setRefreshing(false);
        recyclerView3.setRefreshing(false);
        switch (requestCode) {

            case shopclass:
                break;
            case follow:
                Gson gson = new Gson();
                // The result is parsed as a JSON array; setNewData replaces the adapter's whole
                // list instead of appending.
                List<GoodsHistoryBean> list = gson.fromJson(result, new TypeToken<List<GoodsHistoryBean>>() {
                }.getType());
                goodsListAdapter.setNewData(list);
                goodsListAdapter.notifyDataSetChanged();
                break;
            case confirminfo:
                Gson gson2 = new Gson();
                List<HaveGuanzhuBean.ListBean> list2 = gson2.fromJson(result, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.setNewData(list2);
                adapter2.notifyDataSetChanged();
                break;
            case goodsinfo:
                break;
            case shopinfo:
                break;
            case collect:
                // After a delete succeeds, the open tab's history is requested again so the list
                // matches the server.
                if(right){
                    startRequestData(follow);
                }else{
                    startRequestData(confirminfo);
                    }

                break;

        }
    }

    private footListAdapter goodsListAdapter;
    private GuanzhuListAdapter adapter2;
    /**
     * Defaults to false, the activity tab that initData loads first.
     */
    private boolean right;
    private List<GoodsHistoryBean> classByGoodsBeanList;
    private ImageView timg;

    public void initUI() {

        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<HaveGuanzhuBean.ListBean>());
        StaggeredGridLayoutManager sgLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SpaceDecoration itemDecoration2 = new SpaceDecoration(25);
        itemDecoration2.setPaddingEdgeSide(true);
        itemDecoration2.setPaddingStart(true);
        itemDecoration2.setPaddingHeaderFooter(false);
        recyclerView2.addItemDecoration(itemDecoration2);
        recyclerView2.setLayoutManager(sgLayoutManager2);
        recyclerView2.setAdapter(adapter2);

        // Read once here; every request that sends uid and token uses this object, so initUI must
        // run before any of them.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());

        classByGoodsBeanList = new ArrayList<>();

        goodsListAdapter = new footListAdapter(R.layout.item_foot, classByGoodsBeanList);

        // recyclerView3's spacing is 8 dp converted to pixels, while recyclerView2 uses the raw
        // value 25.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        recyclerView3.addItemDecoration(itemDecoration);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView3.setLayoutManager(mLayoutManager);
        recyclerView3.setAdapter(goodsListAdapter);

        // Shows the spinner for the first load started in initData; doSuccess or doFailed turns it
        // off.
        recyclerView2.setRefreshing(true);


    }

    /**
     * 加载活动浏览记录
     */
    public void initData() {

        startRequestData(confirminfo);
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ivLeft, R.id.btn_search,R.id.zh, R.id.jg})
    public void onViewClicked(View view) {
        // zh and jg switch tabs: highlight the chosen label, show its list and hide the other,
        // request its history and show its spinner. btn_search deletes the open tab's history.
        switch (view.getId()) {
            case R.id.ivLeft:
                getActivity().finish();
                break;
            case R.id.btn_search:
                startRequestData(collect);
                break;
            case R.id.zh:
                right=false;
                zh.setTextColor(getResources().getColor(R.color.RGB_323232));
                jg.setTextColor(getResources().getColor(R.color.tx_a));
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                startRequestData(confirminfo);
                recyclerView2.setRefreshing(true);
                break;
            case R.id.jg:
                right=true;
                zh.setTextColor(getResources().getColor(R.color.tx_a));
                jg.setTextColor(getResources().getColor(R.color.RGB_323232));
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                startRequestData(follow);
                recyclerView3.setRefreshing(true);
                break;
        }
    }


}
