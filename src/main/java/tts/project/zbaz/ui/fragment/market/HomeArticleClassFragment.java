/*
 * Builds the news screen as a tab strip over a pager of article lists. initData posts a request
 * for the article classes, doSuccess parses the JSON reply for that tag, and onArticleClass turns
 * each class into one tab title and one HomeArticleFragment page. Requests and replies are matched
 * by the integer tags declared here, and every post sends the shared map field. The view fields
 * are filled by ButterKnife, so binding in onCreateView must happen before initUI and initData,
 * and onDestroyView releases them.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleClassBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * Describe:首页-资讯选项卡界面界面
 */
public class HomeArticleClassFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.zx_home_tabLayout)
    TabLayout zxHomeTabLayout;
    @BindView(R.id.zx_home_viewPager)
    ViewPager zxHomeViewPager;

    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;



    public static HomeArticleClassFragment newInatances() {
        return new HomeArticleClassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_myorder, null);
    }

    private Map<String, String> map = new HashMap<>();
    /**
     * Request tags passed to startRequestData and handed back to doSuccess and doFailed; each one
     * selects a single endpoint below, and only goodsinfo is requested from within this class.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;//商铺信息
    public static final int collect = 1006;//加入收藏

    @Override
    protected void startRequestData(int requestTag) {
        super.startRequestData(requestTag);
        // A tag that is not listed here sends no request after the base call.
        switch (requestTag) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl+"/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl+"/app/User/follow_merchants", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl+"/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl+"/app/home/article_class", map);
                break;
            case shopinfo://商铺信息
                getDataWithPost(shopinfo, Host.hostUrl+"/app/Mall/merchants_info", map);
                break;
            case collect://加入收藏
                getDataWithPost(collect, Host.hostUrl+"/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int requestTag, int resultFlag, String errorMsg) {
        super.doFailed(requestTag, resultFlag, errorMsg);
    }


    @Override
    protected void doSuccess(int requestTag, String response) {
        super.doSuccess(requestTag, response);
        switch (requestTag) {
            case goodsinfo://资讯分类列表
                // The TypeToken gives Gson the element type it needs for the list; for a List
                // target Gson builds an ArrayList, which is why the result can be held in an
                // ArrayList variable.
                ArrayList<ArticleClassBean> arrayList = new Gson().fromJson(response, new TypeToken<List<ArticleClassBean>>() {
                }.getType());
                onArticleClass(arrayList);
                break;
        }
    }

    public void initUI() {
        tvTitle.setText("资讯");
        // Scrollable mode lets the tab strip hold however many classes the server returns instead
        // of squeezing them into the screen width.
        zxHomeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public void initData() {
        startRequestData(goodsinfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the back listener; the Unbinder throws if this runs twice for
        // the same binding.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * Fills two parallel lists so that title i labels page i; for example, classes A and B give
     * tabs A and B over pages built from their class ids, and an empty list gives a pager with no
     * pages. The child fragment manager is used because the pages live inside this fragment, and
     * setupWithViewPager makes the tab strip follow the pager.
     */
    public void onArticleClass(List<ArticleClassBean> listclass) {
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
        for (ArticleClassBean c : listclass) {
            listTitle.add(c.getTitle());
            listData.add(HomeArticleFragment.newInatances(c.getClass_id()));
        }
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        zxHomeViewPager.setAdapter(viewPagerFragmentAdapter);
        zxHomeTabLayout.setupWithViewPager(zxHomeViewPager);
    }
}
