/*
 * Shows a paged two-column feed of activity items for the signed-in user and routes taps to live,
 * dynamic or article screens. `onActivityCreated` wires the back button, then `findAllView` builds
 * the adapter and its listeners and requests page 1. Becoming visible and pull-to-refresh both
 * reset the shared page counter and reload page 1. `startRequestData` builds each POST from the
 * stored user and that counter. `doSuccess` and `doFailed` receive the replies keyed by the same
 * request codes and replace or append list data.
 */
package tts.project.zbaz.ui.fragment.market;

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
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.ui.fragment.near.DynamicAdapter;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class AllPreLiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Request codes passed to `getDataWithPost` and switched on again in `doSuccess` when the
     * reply arrives; each must stay distinct.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    public static final int IS_ON_LINE = 5;
    private GuanzhuListAdapter adapter2;




    private DynamicAdapter adapter;


    private GuanZhuAdapter adapter1;

    /**
     * One-based page number shared by refresh, load-more and failure handling: refresh sets it to
     * 1, load-more increments it before asking, and a failed load-more decrements it.
     */
    private int page = 1;

    private UserBean userBean;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    private MyMapLocation mapLocation;
    private String userid;

    private String user_id;

    private HaveGuanzhuBean haveGuanzhuBean;
    private boolean isguanzhu;
    private int mpositon;
    private LiveBean itemBean;


    private RecyclerView mlist;


    private ImageView guanbi;
    private boolean is_guanbi = false;

    private RecordBean liveRoom;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    private boolean mIsRefreshing = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView header;
    private RelativeLayout rl_cnxh;

    public AllPreLiveFragment() {
    }

    /**
     * Stores both strings in the arguments bundle under the `ARG_PARAM1` and `ARG_PARAM2` keys so
     * they survive the fragment being recreated.
     */
    public static AllPreLiveFragment newInstance(String param1, String param2) {
        AllPreLiveFragment fragment = new AllPreLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_allprelive, container, false);
        // The refresh layout is looked up by hand here, unlike the annotated fields, and later
        // code uses it without a null check.
        swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.sfl_refresh);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back-button wiring and list setup run here, after the view exists, since both touch
        // views from the inflated layout.
        initDate();
        findAllView();

    }

    private void initDate() {

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips the call made before `initView` has run, when `swipeRefreshLayout`
        // and the adapter do not exist yet.
        if( isVisibleToUser&&getView()!=null){
            page = 1;
            startRequestData(DATA);
            // The spinner is cleared again by the `DATA` branch of `doSuccess` or by `doFailed`.
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
        // The user is reread from storage on every request, and the item click handler relies on
        // this field being set by the latest call.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        // Without a stored user, no request of any kind is sent and the login screen is started
        // instead.
        if (userBean == null) {
            startLogin();
            return;
        }
        switch (index) {
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                // The page size of 10 must match the `list.size() < 10` check in `doSuccess` that
                // detects the last page.
                map.put("pagesize", "10");
                map.put("a_type","1");
                // When no location has been stored, fixed fallback values are sent for both
                // coordinates instead.
                if (mapLocation != null) {
                    map.put("lag", mapLocation.getLat() + "");// 纬度
                    map.put("log", mapLocation.getLon() + "");//经度
                } else {
                    map.put("log", "121");// 经度
                    map.put("lag", "32");//纬度

                }

                getDataWithPost(DATA, Host.hostUrl + "/App/Index/activity_list", map);

                break;
            // Load-more sends the same query as `DATA` without the location pair, using the page
            // number already advanced by the load-more listener.
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                map.put("pagesize", "10");
                map.put("a_type","1");

                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/activity_list", map);

                break;







            case GUANZHU:
                // 关注
                map.put("user_id2", user_id);
                // Type "2" is sent when the user is already followed, and "1" otherwise.
                if (isguanzhu) {
                    map.put("type", "2");

                } else {
                    map.put("type", "1");

                }
                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);

                break;



            // Asks the server about the user in `userid`; the reply is handled in the `IS_ON_LINE`
            // branch of `doSuccess`.
            case IS_ON_LINE:
                // 判断是否在线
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
                // The reply body is parsed directly as a JSON array of list items and replaces
                // everything the adapter held.
                List<HaveGuanzhuBean.ListBean> data= new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.setNewData(data);

                break;
            case LOAD_MORE_DATA:
                List<HaveGuanzhuBean.ListBean> list = new Gson().fromJson(response, new TypeToken<List<HaveGuanzhuBean.ListBean>>() {
                }.getType());
                adapter2.addData(list);

                // The loading footer is always reset first; a short page then turns it into the
                // end marker. For example, 7 items returned with a page size of 10 means no
                // further load-more is requested.
                adapter2.loadMoreComplete();
                if (list.size() < 10) {
                    adapter2.loadMoreEnd();
                }
                break;







            case GUANZHU:
                // On success the follow flag of the item at `mpositon` is flipped locally, and
                // page 1 is then reloaded.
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
                // The playback screen opens only when the chat client is already connected;
                // otherwise this reply just starts a login, and nothing is opened afterward.
                if (EMClient.getInstance().isConnected()) {

                    Intent intent = new Intent(getContext(), PlaybackActivity.class);
                    intent.putExtra("liveroom", itemBean);
                    // Casting to `MainActivity` for the `OVER_LIVE` request code requires the host
                    // activity to be a `MainActivity`.
                    getActivity().startActivityForResult(intent, ((MainActivity) getActivity()).OVER_LIVE);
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


        // The adapter starts with an empty list so the grid can be shown before the first reply
        // fills it.
        adapter2 = new GuanzhuListAdapter(R.layout.item_home_hot, new ArrayList<>());


        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                startRequestData(DATA);

            }
        });
        // Adds 25-unit gaps between cells and along the grid's edges, but not around header or
        // footer views.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recycleview1.addItemDecoration(itemDecoration);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview1.setLayoutManager(layoutManager);
        recycleview1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads the tapped item from the adapter by position.
                HaveGuanzhuBean.ListBean item = (HaveGuanzhuBean.ListBean) baseQuickAdapter.getItem(i);
                Logger.e("进来了。。。。。。" + item.getType());
                if(userBean==null){
                    startLogin();
                }else {

                    Intent intent = new Intent(getContext(), PlayerLiveActivity.class);
                    // Types "1" and "3" open the player flagged as live, and "2" opens it without
                    // the flag. Type "4" opens the dynamic details screen, and "5" and "6" open
                    // article details by `a_id`. Any other type does nothing.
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
        // The adapter is attached before the first request, so `adapter2` already exists when the
        // reply reaches `doSuccess`.
        recycleview1.setAdapter(adapter2);
        startRequestData(DATA);
        // The listener advances `page` before requesting, so the `LOAD_MORE_DATA` request always
        // asks for the next page after the last one shown.
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                startRequestData(LOAD_MORE_DATA);

            }
        });


    }



    /**
     * Opens PlayerLiveActivity with a LiveBean carrying only a_id, through the given intent with
     * its extras; when the chat client is not connected it logs in first.
     */
    public void jumpactivity(Intent intent, final HaveGuanzhuBean.ListBean item) {
        final LiveBean liveRoom = new LiveBean();
        liveRoom.setA_id(item.getA_id());
        if (EMClient.getInstance().isConnected()) {
            intent.putExtra("liveroom", liveRoom);
            startActivity(intent);
        } else {
            // The chat login uses the lowercased username and the password of the stored user.
            EMClient.getInstance().login(SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_username().toLowerCase(),
                    SpSingleInstance.getSpSingleInstance().getUserBean(getContext()).getHx_password(), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            Logger.e("登录成功");
                            // The extra is added and the screen started only after login succeeds;
                            // on a login error the tap opens nothing.
                            intent.putExtra("liveroom", liveRoom);
                            startActivity(intent);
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
        // The spinner is stopped for every failed request, not just list loads.
        swipeRefreshLayout.setRefreshing(false);
        // A failed next page is asked for again, and the list can load more once more.
        if (what == LOAD_MORE_DATA) {
            page--;
            adapter2.loadMoreFail();
        }
        super.doFailed(what, index, response);
    }

    /**
     * Same reset-and-reload as the listener installed in `findAllView`.
     */
    @Override
    public void onRefresh() {
        page = 1;
        startRequestData(DATA);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
