/*
 * Shows a paged, two-column staggered list of items fetched by POST from
 * "/App/Index/activity_list", sending the stored location or fixed fallback coordinates.
 * onActivityCreated builds the list and adapter in findAllView and loads page 1, and becoming
 * visible or a swipe resets page to 1 and reloads. The adapter's load-more callback advances page
 * and appends the result. Every request goes through startRequestData, and its index constant
 * comes back to doSuccess or doFailed so each response reaches the matching branch. Tapping an
 * item asks for login when no user is stored, or opens a player or detail screen chosen by the
 * item's type, logging in to EMClient first when it is not connected.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.RecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.ArticleDetailsActivity;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.GuanZhuAdapter;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.near.DynamicAdapter;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class FujinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request indices passed to startRequestData and handed back to doSuccess and doFailed, so
     * each response is matched to the request that made it.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    public static final int IS_ON_LINE = 5;


    /**
     * The one list this fragment fills; findAllView gives it its layout, spacing, click handling
     * and adapter2.
     */
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    private LiveBean itemBean;
    private GuanZhuAdapter adapter1;
    private GuanzhuListAdapter adapter2;
    private DynamicAdapter adapter;
    private String user_id;

    /**
     * 1-based page number sent as "page". It is reset to 1 for a full reload, raised before each
     * load-more request and lowered again when that request fails, so after page 3 loads it holds
     * 3.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mlist;
    private RecyclerView header;
    private HaveGuanzhuBean haveGuanzhuBean;
    /**
     * Chooses the "type" sent with a GUANZHU request: true sends 2 and false sends 1, and
     * doSuccess then sets is_follow on the matching item to 1 or 2.
     */
    private boolean isguanzhu;
    /**
     * Index into haveGuanzhuBean's tuijian list that the GUANZHU branch of doSuccess updates.
     */
    private int mpositon;
    private UserBean userBean;
    private RelativeLayout rl_cnxh;
    private boolean mIsRefreshing = false;
    private RecordBean liveRoom;
    private String mParam1;
    private String mParam2;
    /**
     * Sent as "user_id" with the IS_ON_LINE request.
     */
    private String userid;
    private MyMapLocation mapLocation;
    private boolean is_guanbi = false;
    private ImageView guanbi;

    /**
     * Both strings go into the argument bundle under ARG_PARAM1 and ARG_PARAM2, so Android keeps
     * them when it recreates the fragment.
     */
    public static FujinFragment newInstance(String param1, String param2) {
        FujinFragment fragment = new FujinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Only the refresh layout is looked up here; the list setup waits for onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        swipeRefreshLayout = view.findViewById(R.id.sfl_refresh);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findAllView creates adapter2 and fires the first DATA request, so the adapter exists
        // before any response reaches doSuccess.
        initDate();
        findAllView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initDate() {


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fragment in a pager can get this call before initView has run, when swipeRefreshLayout
        // is still null; the getView check skips the reload until the view exists.
        if (isVisibleToUser && getView() != null) {
            page = 1;
            startRequestData(DATA);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);

        // A fresh map for each call keeps parameters of one request type out of the next.
        ArrayMap<String, String> map = new ArrayMap<>();
        // Location and user are read again from the shared singleton on every request, so a login
        // or location change since the last call is picked up; the item click checks this
        // userBean.
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        switch (index) {
            case DATA:
                map.put("page", "" + page);
                map.put("pagesize", "10");
                map.put("type", "3");
                // Without a stored location, fixed fallback values are sent, so the request always
                // carries both "lag" (latitude) and "log" (longitude).
                if (mapLocation != null) {
                    map.put("lag", mapLocation.getLat() + "");
                    map.put("log", mapLocation.getLon() + "");
                } else {
                    map.put("log", "121");
                    map.put("lag", "32");
                }

                getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);
                break;

            // Same parameters as DATA; only the index differs, so doSuccess appends instead of
            // replacing. The caller must already have advanced page.
            case LOAD_MORE_DATA:
                map.put("page", "" + page);
                map.put("pagesize", "10");
                map.put("type", "3");
                if (mapLocation != null) {
                    map.put("lag", mapLocation.getLat() + "");
                    map.put("log", mapLocation.getLon() + "");
                } else {
                    map.put("log", "121");
                    map.put("lag", "32");
                }
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/activity_list", map);

                break;
            case GUANZHU:
                map.put("user_id2", user_id);
                if (isguanzhu) {
                    map.put("type", "2");

                } else {
                    map.put("type", "1");
                }
                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                break;
            case IS_ON_LINE:
                map.put("user_id", userid);
                getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                swipeRefreshLayout.setRefreshing(false);
                // The response is parsed as a JSON array of ListBean, and setNewData replaces the
                // whole list, dropping any pages loaded earlier.
                List<HaveGuanzhuBean.ListBean> data = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.setNewData(data);
                break;
            case LOAD_MORE_DATA:
                List<HaveGuanzhuBean.ListBean> list = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.addData(list);
                adapter2.loadMoreComplete();
                // A page shorter than the page size of 10 means there is nothing further: 7 items
                // on page 3 end loading, while exactly 10 leave load-more on until a later page
                // comes back short or empty.
                if (list.size()<10){
                    adapter2.loadMoreEnd();
                }
                break;
            case GUANZHU:
                // The local item's is_follow is updated first, then the list is requested again
                // through DATA.
                if (isguanzhu == true) {
                    ToastUtils.show(getActivity(), "取消关注");
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("1");
                } else {
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("2");
                    ToastUtils.show(getActivity(), "关注成功");
                }
                startRequestData(DATA);
                break;
            case IS_ON_LINE:
                // Playback opens only when EMClient is already connected; otherwise this branch
                // just logs in and logs the outcome, without opening the playback screen.
                if (EMClient.getInstance().isConnected()) {
                    Intent intent1 = new Intent(getContext(), PlaybackActivity.class);
                    intent1.putExtra("liveroom", itemBean);
                    // The cast requires the host activity to be MainActivity, whose OVER_LIVE is
                    // used as the request code.
                    getActivity().startActivityForResult(intent1, ((MainActivity) getActivity()).OVER_LIVE);
                } else {
                    EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(),
                            SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    Logger.e("登录成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Logger.e("登录失败");
                                }

                                @Override
                                public void onProgress(int i, String s) {
                                }
                            });
                }
                break;
        }
    }


    private void findAllView() {
        // Starts empty; the first DATA response fills it through setNewData.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh layout calls this anonymous listener, which resets page and reloads the same
        // way the fragment's own onRefresh does.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                startRequestData(DATA);

            }
        });
        // Spacing is applied at the outer edges and the start side as well, but not around header
        // or footer views.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recycleview1.addItemDecoration(itemDecoration);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recycleview1.setLayoutManager(layoutManager);
        // Clicks are caught by a touch listener on the RecyclerView, which hands over the adapter
        // and position; the item is cast to ListBean.
        recycleview1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) adapter.getItem(position);
                Logger.e("进来了。。。。。。" + item.getType());
                // userBean is the value read by the most recent startRequestData call.
                if (userBean == null) {
                    startLogin();
                } else {
                    Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                    // Types "1" and "3" open PlayerLiveActivity with IS_LIVE true, "2" opens it
                    // without that extra, "4" opens dynamic details, "5" and "6" open article
                    // details, and any other type does nothing.
                    switch (item.getType()) {
                        case "1":
                            intent.putExtra("IS_LIVE", true);
                            jumpactivity(intent, item);
                            break;
                        case "2":
                            jumpactivity(intent, item);
                            break;
                        case "3":
                            intent.putExtra("IS_LIVE", true);
                            jumpactivity(intent, item);
                            break;
                        case "4":
                            DynamicDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                            break;
                        case "5":
                            ArticleDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                            break;
                        case "6":
                            ArticleDetailsActivity.startDynamicDtails(getActivity(), item.getA_id());
                            break;
                    }
                }
            }
        });

        // The adapter is attached before the first request is sent, so the response always has a
        // list to fill.
        recycleview1.setAdapter(adapter2);
        startRequestData(DATA);
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request; doFailed lowers it again if this page fails.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
    }

    /**
     * Wraps only the item's a_id in a LiveBean as the "liveroom" extra. When EMClient is
     * connected, the screen opens at once; otherwise it logs in with the stored username
     * (lowercased) and password and opens the screen only in onSuccess. A failed login just logs
     * and opens nothing. As in doSuccess, the host activity must be MainActivity.
     */
    public void jumpactivity(final Intent intent, HaveGuanzhuBean.ListBean item) {
        final LiveBean liveBean = new LiveBean();
        liveBean.setA_id(item.getA_id());
        if (EMClient.getInstance().isConnected()) {
            intent.putExtra("liveroom", liveBean);
            getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
        } else {
            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(),
                    SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            Logger.e("登录成功");
                            intent.putExtra("liveroom", liveBean);
                            getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                        }

                        @Override
                        public void onError(int i, String s) {
                            Logger.e("登录失败");
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });

        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        // Any failed request stops the refresh spinner, whichever index it came from.
        swipeRefreshLayout.setRefreshing(false);
        // A failed next page is asked for again, and the list can load more once more.
        if (what == LOAD_MORE_DATA) {
            page--;
            adapter2.loadMoreFail();
        }
        super.doFailed(what, index, response);
    }

    /**
     * Implements the interface this class declares; it resets to page 1 and reloads the full list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        startRequestData(DATA);
    }
}
