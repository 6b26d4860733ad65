/*
 * Drives a home tab showing a list of live rooms, with a footer that holds a two-column replay
 * grid and a pre-broadcast list; each list is filled by a POST to activity_list and a Gson-parsed
 * reply. Requests go out through the inherited startRequestData and getDataWithPost with a request
 * code, and replies come back to doSuccess or doFailed under that same code, which picks the
 * adapter to fill. Tapping a main-list item stores itemBean and userid and then runs an IS_ON_LINE
 * check; its success opens PlayerLiveActivity, logging in to EMClient first when it is not
 * connected. Tapping a replay or pre-broadcast item skips that check and opens the room with only
 * a_id set.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.widget.BannerView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BannerBean;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.HelpActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.adapter.BannerAdapter;
import tts.project.zbaz.ui.adapter.GuanzhuNormalListAdapter;
import tts.project.zbaz.ui.adapter.hot.LiveAdapter;
import tts.project.zbaz.ui.adapter.hot.LiveyuboAdapter;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Home tab with three lists, all loaded from activity_list and told apart by a_type: main list
 * DATA (a_type 2), the replay grid REPLAY (a_type 3) and the pre-broadcast list PRE_LIVE (a_type 1).
 */
public class LiveFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Root of the main list's footer, set when the footer's onCreateView inflates footer_live; it
     * is null until then.
     */
    private View v;

    /**
     * Request codes passed to startRequestData and echoed back to doSuccess and doFailed to choose
     * a handler; a new constant with value 1 would clash with the literal case 1 in
     * startRequestData and not compile.
     */
    public static final int DATA = 0;
    public static final int LUNBOTU = 2;
    public static final int IS_ON_LINE = 5;
    public static final int CHECK_PAY = 6;
    public static final int LIVE_PAY_1 = 7;
    public static final int LIVE_PAY_2 = 8;
    public static final int CHECK_SEE = 9;
    public static final int REPLAY = 20;
    //预播
    public static final int PRE_LIVE = 19;
    /**
     * Page number sent with every list request; it starts at 1 and onRefresh sets it back to 1,
     * and nothing in this class increments it.
     */
    private int page = 1;
    private String user_id;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout sfl_refresh;
    private LiveAdapter adapter;
    private GuanzhuNormalListAdapter adapter2;
    private RecyclerView huifanglist, yubolist;
    private boolean mIsRefreshing = false;
    private List<BannerBean> bannerlist;
    private BannerAdapter bannerAdapter;
    private BannerView mBannerview;
    /**
     * Logged-in user, read from SpSingleInstance in onActivityCreated and each time the tab
     * becomes visible; null means nobody is logged in, and every room-opening path then goes to
     * startLogin.
     */
    private UserBean userBean;
    /**
     * Owner id of the tapped room, sent as user_id in the IS_ON_LINE check; it is set together
     * with itemBean by the main-list click listener and by setLive.
     */
    private String userid;
    /**
     * Room picked in the main list or passed to setLive; once the IS_ON_LINE check succeeds,
     * doSuccess hands it to PlayerLiveActivity as the liveroom extra.
     */
    private LiveBean itemBean;
    private HaveGuanzhuBean haveGuanzhuBean;
    private LiveyuboAdapter liveyuboAdapter;
    private RelativeLayout btn_rl_xt;
    private RelativeLayout btn_rl_dt;
    private RadioButton rbn_xt;
    private RadioButton rbn_dt;
    private Fragment[] mFragments = new Fragment[2];

    /**
     * Puts both strings in the arguments Bundle, which Android keeps when it recreates the
     * fragment, unlike constructor fields.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_hot, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        sfl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sfl_refresh);
        return view;
    }

    /**
     * findAllView must run first so adapter, adapter2, liveyuboAdapter and mapLocation exist before
     * the three requests go out; a PRE_LIVE response that comes before the footer view is built
     * waits in liveyuboAdapter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllView();
        // userBean is read after the adapters exist and before the requests go out; the three list
        // requests do not use it, but the room-opening paths do.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        startRequestData(DATA);
        startRequestData(REPLAY);
        startRequestData(PRE_LIVE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before the view exists, so the getView() check keeps it from
        // touching sfl_refresh while that is still null; onActivityCreated does the first load
        // then. Only the main list is reloaded here; replay and pre-broadcast keep their rows.
        if (isVisibleToUser) {
            userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
            //页面展示时，刷新数据
            if (getView() != null) {
                startRequestData(DATA);
                // The spinner is stopped by doSuccess for DATA, one second after the rows arrive,
                // or at once by doFailed.
                sfl_refresh.setRefreshing(true);
            }
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            switch (what) {
                // DATA, REPLAY and PRE_LIVE send the same parameters except a_type, which is 2, 3 and
                // 1 respectively.
                case DATA:
                    map.put("page", page + "");
                    map.put("pagesize", "20");
                    map.put("type", "2");
                    map.put("a_type", "2");
                    // mapLocation is copied once in findAllView; if it was null then, every list
                    // request sends the fixed lag and log strings below. Otherwise lag carries
                    // getLat and log carries getLon.
                    if (mapLocation != null) {
                        map.put("lag", mapLocation.getLat() + "");
                        map.put("log", mapLocation.getLon() + "");
                    } else {
                        map.put("log", "121");
                        map.put("lag", "32");
                    }
                    getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);
                    break;
                case REPLAY:
                    map.put("page", page + "");
                    map.put("pagesize", "20");
                    map.put("type", "2");
                    map.put("a_type", "3");
                    if (mapLocation != null) {
                        map.put("lag", mapLocation.getLat() + "");
                        map.put("log", mapLocation.getLon() + "");
                    } else {
                        map.put("log", "121");
                        map.put("lag", "32");
                    }
                    getDataWithPost(REPLAY, Host.hostUrl + "/App/Index/activity_list", map);
                    break;
                //直播列表
                case 1:
                    map.put("type", "1");
                    // Code 1 posts to live_list with sex and province read from
                    // HomeFragment.instance at call time, not from state kept here.
                    map.put("sex", HomeFragment.instance.sex);
                    map.put("province", HomeFragment.instance.address);
                    map.put("page", page + "");
                    getDataWithPost(1, Host.hostUrl + "/App/Index/live_list", map);
                    break;
                // 轮播图
                case LUNBOTU:
                    getDataWithPost(LUNBOTU, Host.hostUrl + "/App/Index/banner_list", map);
                    break;
                // Opening a room needs a logged-in user; without one the login screen opens.
                case IS_ON_LINE:
                    if (userBean == null) {
                        startLogin();
                        break;
                    }
                    // userid and itemBean must already be set, by the item click listener or by
                    // setLive; uid and token come from the logged-in user.
                    map.put("user_id", userid);
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                    break;
                case PRE_LIVE:
                    map.put("page", page + "");
                    map.put("pagesize", "20");
                    map.put("type", "2");
                    map.put("a_type", "1");
                    if (mapLocation != null) {
                        map.put("lag", mapLocation.getLat() + "");
                        map.put("log", mapLocation.getLon() + "");
                    } else {
                        map.put("log", "121");
                        map.put("lag", "32");
                    }
                    getDataWithPost(PRE_LIVE, Host.hostUrl + "/App/Index/activity_list", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case IS_ON_LINE://判断是否在线
                try {
                    // userBean can be reassigned by setUserVisibleHint between sending the check
                    // and this reply, so login is checked again before the room opens.
                    if (userBean == null) {
                        startLogin();
                        return;
                    }
                    // A connected EMClient session opens the room at once. Otherwise it logs in
                    // first and opens the room only from onSuccess, while onError only logs, so a
                    // failed login leaves the user on this screen.
                    if (EMClient.getInstance().isConnected()) {//直接进入直播间
                        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                        intent.putExtra("liveroom", itemBean);
                        getActivity().startActivity(intent);
                    } else {//重新连接
                        // The stored user bean is read again here rather than taken from userBean,
                        // and the username is lowercased before login.
                        EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(),
                                SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Logger.e("登录成功");
                                        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                        intent.putExtra("liveroom", itemBean);
                                        getActivity().startActivity(intent);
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case DATA://热门鹰眼
                try {
                    List<LiveBean> list = new Gson().fromJson(result,
                            new TypeToken<List<LiveBean>>() {
                            }.getType());
                    // clear followed by addAll swaps the rows; an empty array leaves the main list
                    // showing only its footer with the other two lists.
                    adapter.clear();
                    adapter.addAll(list);
                    if (list.size() == 0) {
                    }
                    // On success the spinner stays up for one more second; a parse error stops it
                    // at once in the catch below.
                    sfl_refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sfl_refresh.setRefreshing(false);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    sfl_refresh.setRefreshing(false);
                }
                break;
            case REPLAY://回放
                try {
                    List<HaveGuanzhuBean.ListBean> list = new Gson().fromJson(result,
                            new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                            }.getType());
                    // setNewData swaps in the replay rows, laid out two per row by the grid built
                    // in the footer.
                    adapter2.setNewData(list);
                    adapter2.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PRE_LIVE://预约
                try {
                    List<LiveBean> list = new Gson().fromJson(result,
                            new TypeToken<List<LiveBean>>() {
                            }.getType());
                    liveyuboAdapter.clear();
                    liveyuboAdapter.addAll(list);
                    liveyuboAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LUNBOTU: //轮播图
                try {
                    bannerlist = new Gson().fromJson(result,
                            new TypeToken<List<BannerBean>>() {
                            }.getType());
                    bannerAdapter = new BannerAdapter(getContext(), bannerlist);
                    // A banner tap opens HelpActivity with that item's URL and title only when the
                    // URL is not empty; a null URL or bad position is swallowed by the empty
                    // catch.
                    bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                        @Override
                        public void doClick(int position) {
                            try{
                                if (!bannerlist.get(position).getUrl().equals("")){
                                    Intent intent = new Intent(getContext(), HelpActivity.class);
                                    intent.putExtra("URL", bannerlist.get(position).getUrl());
                                    intent.putExtra("TITLE", bannerlist.get(position).getTitle());
                                    startActivity(intent);
                                }
                            }catch (Exception e){

                            }
                        }
                    });
                    mBannerview.setAdapter(bannerAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private MyMapLocation mapLocation;

    /**
     * Builds the three adapters, sets up the main list and its footer, and registers the click and
     * refresh listeners. It also copies mapLocation from SpSingleInstance once, so later location
     * changes reach requests only if this runs again.
     */
    private void findAllView() {
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
        adapter2 = new GuanzhuNormalListAdapter(R.layout.item_home_hot, new ArrayList<HaveGuanzhuBean.ListBean>());
        adapter2.setispubuliu(true);
        adapter = new LiveAdapter(getActivity());
        // Spacing of 24 with edge and start padding on and header or footer padding off; the
        // replay grid in the footer repeats these settings.
        SpaceDecoration itemDecoration = new SpaceDecoration(24);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        liveyuboAdapter = new LiveyuboAdapter(getContext());
        // The replay grid and the pre-broadcast list live inside the main list's footer. v,
        // huifanglist and yubolist are only assigned when this footer view is created.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with a null parent, so the root layout params of footer_live are not
                // resolved against the RecyclerView.
                v = View.inflate(getContext(), R.layout.footer_live, null);
                huifanglist = (RecyclerView) v.findViewById(R.id.huifanglist);
                SpaceDecoration itemDecoration = new SpaceDecoration(24);
                itemDecoration.setPaddingEdgeSide(true);
                itemDecoration.setPaddingStart(true);
                itemDecoration.setPaddingHeaderFooter(false);
                huifanglist.addItemDecoration(itemDecoration);
                // Two columns, so five replay rows fill three grid rows with one item in the last.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                huifanglist.setLayoutManager(gridLayoutManager);
                yubolist = (RecyclerView) v.findViewById(R.id.yubolist);
                yubolist.setLayoutManager(new LinearLayoutManager(getContext()));
                // The pre-broadcast list gets its own footer, whose lookmore link starts the
                // intent built by getFragmentIntent for ALL_PRE_LIVE.
                liveyuboAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View v = View.inflate(getContext(), R.layout.yubo_footer, null);
                        TextView lookmore = (TextView) v.findViewById(R.id.lookmore);
                        lookmore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = getFragmentIntent(FragmentContainerActivity.ALL_PRE_LIVE);
                                startActivity(intent);
                            }
                        });
                        return v;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
                yubolist.setAdapter(liveyuboAdapter);
                huifanglist.setAdapter(adapter2);
                liveyuboAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only a_id is copied into a fresh LiveBean, so PlayerLiveActivity gets
                        // just the room id plus IS_LIVE true; unlike a main-list tap, no
                        // IS_ON_LINE check runs first.
                        List<LiveBean> list = liveyuboAdapter.getAllData();
                        //预播进入直播间
                        LiveBean liveBean2 = list.get(position);
                        LiveBean liveBean = new LiveBean();
                        liveBean.setA_id(liveBean2.getA_id());//设置a_id
                        if (userBean == null) {
                            startLogin();
                            return;
                        }
                        if (EMClient.getInstance().isConnected()) {
                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                            intent.putExtra("liveroom", liveBean);
                            intent.putExtra("IS_LIVE", true);
                            // The result returns to MainActivity under its OVER_LIVE code; the
                            // cast throws if the host activity is not a MainActivity.
                            getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);
                        } else {//重新连接
                            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(),
                                    SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            Logger.e("登录成功");
                                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                            intent.putExtra("IS_LIVE", true);
                                            intent.putExtra("liveroom", liveBean);
                                            getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);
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
                });
                // The adapter parameter here shadows the LiveAdapter field and refers to the
                // grid's adapter2, whose items are HaveGuanzhuBean.ListBean; the rest mirrors the
                // pre-broadcast click path.
                huifanglist.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //回放进入直播间
                        HaveGuanzhuBean.ListBean liveBean2 = (HaveGuanzhuBean.ListBean) adapter.getItem(position);
                        LiveBean liveBean = new LiveBean();
                        liveBean.setA_id(liveBean2.getA_id());//设置a_id
                        if (userBean == null) {
                            startLogin();
                            return;
                        }
                        if (EMClient.getInstance().isConnected()) {
                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                            intent.putExtra("liveroom", liveBean);
                            intent.putExtra("IS_LIVE", true);
                            getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);
                        } else {//重新连接
                            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(),
                                    SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            Logger.e("登录成功");
                                            Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                                            intent.putExtra("IS_LIVE", true);
                                            intent.putExtra("liveroom", liveBean);
                                            getActivity().startActivityForResult(intent, ((MainActivity)getActivity()).OVER_LIVE);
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
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // A main-list tap only stores the room and its owner and sends the IS_ON_LINE check; the
        // room opens from doSuccess, and a failed check shows a toast in doFailed.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                itemBean = (LiveBean) adapter.getItem(position);
                userid = itemBean.getUser_id();
                startRequestData(IS_ON_LINE);
            }
        });
        // Pull-to-refresh is wired only here, so no pull can start a request before findAllView
        // has built the adapters.
        sfl_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onRefresh() {
        //刷新列表
        startRequestData(DATA);
        page = 1;
    }

    @Override
    protected void doFailed(int what, int responseCode, String result) {
        if (sfl_refresh != null)
            sfl_refresh.setRefreshing(false);
        // A failed anchor check shows the server's reason.
        switch (what) {
            case IS_ON_LINE:
                ToastUtils.show(getContext().getApplicationContext(), result);
                break;
        }
        super.doFailed(what, responseCode, result);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean is_dj = false;

    /**
     * Opens a room from a JSON LiveBean string by setting itemBean and userid and running the same
     * IS_ON_LINE check as a main-list tap. Malformed JSON throws out of fromJson here, and a JSON
     * null gives a null itemBean and a NullPointerException on getUser_id.
     */
    public void setLive(String live) {
        itemBean = new Gson().fromJson(live, LiveBean.class);
        userid = itemBean.getUser_id();
        startRequestData(IS_ON_LINE);
    }
}
