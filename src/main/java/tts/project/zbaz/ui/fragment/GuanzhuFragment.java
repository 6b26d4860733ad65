/*
 * Shows a feed from followed users in a two-column staggered grid, loaded from the activity_list
 * endpoint ten items per page, with pull-to-refresh and load-more. startRequestData builds a POST
 * form from the stored user and a request code, and the same code comes back to doSuccess or
 * doFailed, which parse the JSON with Gson and then replace or extend adapter2. The page counter,
 * the last parsed HaveGuanzhuBean and the follow and online-check fields are shared between the
 * request and the response side. initView must run before onActivityCreated, because findAllView
 * and every response handler use the SwipeRefreshLayout it stores.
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
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.HaveGuanzhuBean;
import tts.project.zbaz.bean.LiveBean;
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

/**
 * 首页的关注类别的fragment
 * Use the {@link GuanzhuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuanzhuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes passed to startRequestData and handed back as index to doSuccess and as what
     * to doFailed, so each response is routed to its own branch.
     */
    public static final int DATA = 0, LOAD_MORE_DATA = 1, GUANZHU = 2,IS_ON_LINE=5;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    private UserBean userBean;
    /**
     * One-based page sent as "page". Refresh and becoming visible reset it to 1, load-more adds
     * one, and a failed load-more takes one back.
     */
    private int page = 1;
    private RecyclerView header;
    private DynamicAdapter adapter;
    private boolean mIsRefreshing = false;
    private SwipeRefreshLayout swipeRefreshLayout;//刷新
    /**
     * Last parsed list response. The GUANZHU branch of doSuccess writes into its tuijian list, so
     * a DATA or LOAD_MORE_DATA response must have arrived before that.
     */
    private HaveGuanzhuBean haveGuanzhuBean;

    private RelativeLayout rl_cnxh;
    private RecyclerView mlist;
    private GuanZhuAdapter adapter1;
    private ImageView guanbi;
    private GuanzhuListAdapter adapter2;
    private boolean is_guanbi = false;//有没有关闭热播主播列表
    /**
     * Index into the tuijian list whose is_follow flag is changed when a GUANZHU request succeeds.
     */
    private int mpositon;
    /**
     * True when the target is already followed. The request then sends type "2", and on success
     * the toast reads unfollowed and is_follow becomes "1".
     */
    private boolean isguanzhu;
    /**
     * Sent as "liveroom" to PlaybackActivity once an IS_ON_LINE response arrives.
     */
    private LiveBean itemBean;
    private RecordBean liveRoom;
    /**
     * Target user for GUANZHU, sent as user_id2; userid below is the anchor checked by IS_ON_LINE.
     */
    private String user_id;
    private String userid;


    public GuanzhuFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GuanzhuFragment.
     */
    public static GuanzhuFragment newInstance(String param1, String param2) {
        GuanzhuFragment fragment = new GuanzhuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {


        // Kept in a field because setUserVisibleHint, findAllView, doSuccess and doFailed all call
        // setRefreshing on it.
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        swipeRefreshLayout = view.findViewById(R.id.sfl_refresh);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // findAllView runs after the view exists, since it configures the views and issues the
        // first DATA request.
        initDate();
        findAllView();
    }

    private void initDate() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The system can call setUserVisibleHint before the view is inflated, when
        // swipeRefreshLayout is still null. The getView check skips that case.
        if (isVisibleToUser && getView() != null) {
            page = 1;
            startRequestData(DATA);
            // With no user nothing was sent, so there is nothing to wait for.
            swipeRefreshLayout.setRefreshing(userBean != null);
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        // The user is read again on every request, so a login or logout elsewhere takes effect.
        // With no stored user, startLogin is called and no request is sent.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        if (userBean == null) {
            startLogin();
        } else
            switch (index) {
                // DATA and LOAD_MORE_DATA send the same fields and differ only in the page value
                // and the request code. The code tells doSuccess whether to replace the list or
                // append to it.
                case DATA://拿取默认的页面
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", page + "");
                    map.put("pagesize", "10");
                    map.put("type", "1");

                    getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);
                    break;
                case LOAD_MORE_DATA:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("page", page + "");
                    map.put("type", "1");
                    map.put("pagesize", "10");
                    getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/activity_list", map);

                    break;

                // Toggles the follow state: type "2" when already followed, "1" otherwise.
                case GUANZHU:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("user_id2", user_id);
                    if (isguanzhu) {
                        map.put("type", "2");


                    } else {
                        map.put("type", "1");

                    }
                    getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);

                    break;
                // Asks the server about the anchor in userid. The matching doSuccess branch does
                // not read the response body.
                case IS_ON_LINE:
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("user_id", userid);
                    getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);


                    break;
            }

    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA://默认的数据
                // Ends the pull-to-refresh spinner and replaces all items with this page.
                swipeRefreshLayout.setRefreshing(false);
                haveGuanzhuBean = new Gson().fromJson(response, HaveGuanzhuBean.class);

                adapter2.setNewData(haveGuanzhuBean.getList());
                break;
            case LOAD_MORE_DATA:
                haveGuanzhuBean = new Gson().fromJson(response, HaveGuanzhuBean.class);
                adapter2.addData(haveGuanzhuBean.getList());
                adapter2.loadMoreComplete();
                // With pagesize 10, a short page is the last one. For example, 7 items end
                // load-more. A final page of exactly 10 items leads to one more request, whose
                // short or empty result ends it.
                if (haveGuanzhuBean.getList().size() < 10) {
                    adapter2.loadMoreEnd();
                }

                break;

            case GUANZHU://关注的接口
                // The local is_follow change lasts only until the DATA reload below replaces
                // haveGuanzhuBean. That reload uses the current page value, which is not reset
                // here.
                if (isguanzhu) {
                    ToastUtils.show(getActivity(), "取消关注");
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("1");
                } else {
                    haveGuanzhuBean.getTuijian().get(mpositon).setIs_follow("2");
                    ToastUtils.show(getActivity(), "关注成功");
                }
                startRequestData(DATA);

                break;
            case IS_ON_LINE:
                //检查主播时候在线
                if (EMClient.getInstance().isConnected()) {
                    Intent intent = new Intent(getContext(), PlaybackActivity.class);
                    intent.putExtra("liveroom", itemBean);
                    getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
                } else {
                    // Logs in with the stored chat username lowercased and the stored password.
                    // Success and failure are only logged.
                    EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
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
        // Created before the first DATA request at the end of this method, so doSuccess always
        // finds an adapter to fill.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);//刷新控件颜色设置
        // This listener does the same as the fragment's own onRefresh: back to page 1, then
        // reload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {

                                                        page = 1;//刷新设置为第一个页面

                                                        startRequestData(DATA);

                                                    }


                                                }

        );


        // Spacing of 25 between grid items and along the outer edges, but not around header or
        // footer views.
        SpaceDecoration spaceDecoration = new SpaceDecoration(25);

        spaceDecoration.setPaddingEdgeSide(true);
        spaceDecoration.setPaddingStart(true);
        spaceDecoration.setPaddingHeaderFooter(false);
        recycleview1.addItemDecoration(spaceDecoration);
        // Two columns, scrolling vertically. Items of different heights are packed without row
        // alignment.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recycleview1.setLayoutManager(staggeredGridLayoutManager);
        recycleview1.addOnItemTouchListener(
                new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                        // The cast holds because adapter2 is built over HaveGuanzhuBean.ListBean
                        // items.
                        HaveGuanzhuBean.ListBean dynamicBean = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(i);
                        Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                        // Types 1, 2 and 3 open PlayerLiveActivity through jumpactivity, 1 and 3
                        // with IS_LIVE set; 4 opens dynamic details; 5 and 6 open article
                        // details; any other value is ignored.
                        switch (dynamicBean.getType()) {
                            case "1":
                                intent.putExtra("IS_LIVE", true);
                                jumpactivity(intent,dynamicBean);


                                break;
                            case "2":
                                jumpactivity(intent,dynamicBean);


                                break;
                            case "3":
                                intent.putExtra("IS_LIVE", true);
                                jumpactivity(intent,dynamicBean);

                                break;
                            case "4":
                                DynamicDetailsActivity.startDynamicDtails(getActivity(), dynamicBean.getA_id());
                                break;
                            case "5":
                                ArticleDetailsActivity.startDynamicDtails(getActivity(), dynamicBean.getA_id());

                                break;
                            case "6":
                                ArticleDetailsActivity.startDynamicDtails(getActivity(), dynamicBean.getA_id());


                                break;


                        }


                    }
                }

        );
        // The adapter is attached before the first request so the DATA response has a view to
        // fill.
        recycleview1.setAdapter(adapter2);
        startRequestData(DATA);
        // The page is raised before the request, so LOAD_MORE_DATA asks for the next page.
        // doFailed lowers it again on failure.
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                startRequestData(LOAD_MORE_DATA);

            }
        });


    }

    /**
     * Only a_id is copied into the LiveBean sent as "liveroom", through the caller's intent; when
     * not connected, the client logs in first and the intent is started from onSuccess.
     */
    public void jumpactivity(Intent intent,HaveGuanzhuBean.ListBean dynamicBean) {

        // A fresh LiveBean carrying only a_id. The receiving activity gets nothing else about the
        // item.
        LiveBean liveBean = new LiveBean();
        liveBean.setA_id(dynamicBean.getA_id());

        if (EMClient.getInstance().isConnected()) {
            intent.putExtra("liveroom", liveBean);
            // OVER_LIVE is read from the host activity, and the result goes to that activity
            // rather than this fragment. The cast requires the host to be MainActivity.
            getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
        } else {
            // When login succeeds, the intent is started from onSuccess. When login fails, only a
            // log line is written and no screen opens.
            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(), SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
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
        // Every failure stops the spinner, whichever request failed.
        swipeRefreshLayout.setRefreshing(false);
        // A failed next page is asked for again, and the list can load more once more.
        if (what == LOAD_MORE_DATA) {
            page--;
            adapter2.loadMoreFail();
        }
        super.doFailed(what, index, response);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Same steps as the anonymous listener in findAllView: page 1, then a DATA request that
        // replaces the list.
        page = 1;

        startRequestData(DATA);
    }
}
