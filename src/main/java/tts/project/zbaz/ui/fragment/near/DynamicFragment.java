/*
 * Shows a tabbed feed of trends in a staggered two-column list. Creating the view requests the tag
 * list. Its response adds one custom tab per tag and selects the first, and that selection sends
 * the first feed request for that tag. Pull-to-refresh goes back to page 1 and load-more moves to
 * the next page. Each feed response is parsed with Gson and goes to onTrendsList, which replaces
 * the list on page 1 and appends to it otherwise. The request map, page and classbeanList are
 * shared across all of these callbacks.
 */
package tts.project.zbaz.ui.fragment.near;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.VideoClassbean;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    Unbinder unbinder;
    /**
     * Both requests share this map. Entries are overwritten and never removed, so tag, paging and
     * location values carry over into every later request.
     */
    Map<String, String> map = new HashMap<>();
    private List<VideoClassbean> classbeanList;

    public static DynamicFragment newInstances() {
        return new DynamicFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_easy_recycler_view, null);
    }


    /**
     * Restyles the tab's tv_title: 15sp bold red when selected, 14sp regular grey otherwise. Tabs
     * without a custom view are left as they are.
     */
    private void isSelected(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            if (!isSelected) {
                ((TextView) view.findViewById(R.id.tv_title)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setTextSize(15);
                ((TextView) view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF000D"));
            }
        }
    }

    /**
     * onTabSelected unstyles the tab at this index before styling the newly selected one.
     */
    int initPosition;

    public void initUI() {
        // The int -1 is the ARGB colour 0xFFFFFFFF, so the indicator is drawn white.
        tabLayout.setSelectedTabIndicatorColor(-1);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                //旧tab设置为不选中
                isSelected(tabLayout.getTabAt(initPosition), false);
                //新tab设置为选中状态
                isSelected(tab, true);
                // Picking a tab starts again at page 1 and shows the spinner. The tag comes from
                // classbeanList at the tab's position, which works because tabs are added in list
                // order.
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
                map.put("tag", classbeanList.get(tabLayout.getSelectedTabPosition()).getName());
                startRequestData(trends_list);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isSelected(tab, true);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The map is reused as it is, so a refresh keeps the current tag.
                page = 1;
                startRequestData(trends_list);
            }
        });
        adapter = new DynamicAdapter(context);
        // 25 px gaps between items and along the outer edges, but none around the header or
        // footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        easyRecyclerView.addItemDecoration(itemDecoration);

        // Two vertical columns; cell heights differ because each cover is sized from its own image
        // dimensions.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        easyRecyclerView.setLayoutManager(layoutManager);


        easyRecyclerView.setAdapter(adapter);
        // Each load-more callback advances page before requesting, so the next response is
        // appended rather than replacing the list.
        adapter.setMore(0, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                startRequestData(trends_list);
            }
        });
        // This footer is shown once the adapter is told there is no more data.
        adapter.setNoMore(View.inflate(getContext(), R.layout.footer_no_more_data, null));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The signed-in user is read again on every click. With no user the login flow
                // starts; otherwise the item's a_id opens the details screen.
                userBean = SpSingleInstance.getSpSingleInstance().userBean;
                if (userBean == null) {
                    startLogin();
                } else {
                    DynamicDetailsActivity.startDynamicDtails(getActivity(), adapter.getItem(position).getA_id());
                }
            }
        });
    }


    /**
     * These marks tell the two requests apart in startRequestData and doSuccess.
     */
    private final int trends_list = 1;
    private final int tablist = 2;
    private int page = 1;

    @Override
    protected void startRequestData(int mark) {
        super.startRequestData(mark);
        switch (mark) {
            case trends_list:

                // Each page holds 20 items. Without a stored location, fixed coordinates are sent
                // under the same keys.
                map.put("page", page + "");
                map.put("pagesize", 20+ "");
                map.put("type", "2");
                map.put("a_type", "4");

                if (mapLocation != null) {

                    map.put("lag", mapLocation.getLat() + "");
                    map.put("log", mapLocation.getLon() + "");
                }else{
                    map.put("log", "121");
                    map.put("lag",  "32");
                }

                getDataWithPost(trends_list, Host.hostUrl + "/App/Index/activity_list", map);
                break;
            case tablist:
                getDataWithPost(tablist, Host.hostUrl + "/App/Trends/tag_list", map);
                break;
        }
    }

    private DynamicAdapter adapter;
    private UserBean userBean;

    @Override
    protected void doSuccess(int mark, String response) {
        super.doSuccess(mark, response);
        switch (mark) {
            case trends_list:
                // The response must be a JSON array of trend objects.
                List<TrendsListBean> data = new Gson().fromJson(response, new TypeToken<List<TrendsListBean>>() {
                }.getType());
                onTrendsList(data);
                break;
            case tablist:
                classbeanList = new Gson().fromJson(response, new TypeToken<List<VideoClassbean>>() {
                }.getType());

                // One tab per tag, added in list order, so tab index equals list index.
                for (VideoClassbean tabs : classbeanList) {
                    View tabView = View.inflate(getContext(), R.layout.tab_viewitem, null);
                    ((TextView) tabView.findViewById(R.id.tv_title)).setText(tabs.getName());
                    tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
                }

                // Selecting the first tab fires onTabSelected, which sends the first feed request.
                // Selection only fires it if initUI has already installed the listener.
                if (tabLayout.getTabCount() > 0) {
                    tabLayout.getTabAt(0).select();
                }
                break;
        }

    }

    private Context context;
    private MyMapLocation mapLocation;

    public void initData() {
        page = 1;
        // The location is read once here. A later change is not seen until initData runs again.
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The tag list request goes out before initUI runs. Handling its response needs the tab
        // listener and adapter that initUI sets up.
        startRequestData(tablist);
        context = getActivity();
        initData();
        initUI();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views; ButterKnife sets those fields back to null.
        unbinder.unbind();
    }

    public void onTrendsList(List<TrendsListBean> listBeanList) {


        // Guards against a response that arrives after the bound views have been released.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Page 1 replaces the list contents; later pages are appended.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(listBeanList);
        adapter.notifyDataSetChanged();
    }
}
