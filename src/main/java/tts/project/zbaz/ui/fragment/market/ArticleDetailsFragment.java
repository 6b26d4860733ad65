/*
 * Shows one article's HTML in a `WebView` under a fixed title. `newInatances` puts the article id
 * into the arguments. `onCreateView` binds the views, reads the id back, sets the title and posts
 * the `goodsinfo` request with the id in the shared `map`. A successful reply is parsed into
 * `ArticleDetailsBean`, and its content is loaded into the `WebView`. Other request codes post the
 * same map to other endpoints, but only `goodsinfo` replies are handled. `onDestroyView` releases
 * the bindings.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleDetailsBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class ArticleDetailsFragment extends BaseFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String id;
    Unbinder unbinder;
    /**
     * Request codes passed to `getDataWithPost` and matched again in `doSuccess`; only `goodsinfo`
     * is requested and handled here.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    /**
     * A single map is reused for every request, so each call sends whatever keys it currently
     * holds, here only "id".
     */
    private Map<String, String> map = new HashMap<>();


    public static ArticleDetailsFragment newInatances(String id) {
        ArticleDetailsFragment fragment = new ArticleDetailsFragment();
        // The id is also kept in the arguments, so a fragment the system recreates from saved state
        // still has it.
        fragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so `onDestroyView` can clear the bound fields; binding must come
        // before `initUI`, which writes to `tvTitle`.
        unbinder = ButterKnife.bind(this, view);
        // The id is read back from the arguments, so a recreated fragment gets the same value as
        // one built by `newInatances`.
        id = getArguments().getString("id");
        initUI();
        // The id must be in place before this call, since `initData` copies it into the request
        // map.
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, so root layout parameters from the XML are not
        // applied.
        return inflater.inflate(R.layout.home_article_details, null);
    }

    @Override
    protected void startRequestData(int what) {

        super.startRequestData(what);
        switch (what) {

            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);

                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/User/follow_merchants", map);

                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);

                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/home/article_view", map);

                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);

                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);

                break;

        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case goodsinfo:
                // The whole reply body is parsed as one `ArticleDetailsBean`.
                ArticleDetailsBean beans2 = new Gson().fromJson(response, ArticleDetailsBean.class);
                onArticle_view(beans2);
                break;
        }
    }

    public void initUI() {
         tvTitle.setText("资讯");

    }


    public void initData() {
        map.put("id",id);

        startRequestData(goodsinfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice would throw, so this must run once per bound view.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {

       finish();
    }

    public void onArticle_view(ArticleDetailsBean data) {
        // The content string is loaded directly as HTML with UTF-8 declared in the MIME type, and
        // no base URL is given.
        webView.loadData(data.getContent(), "text/html; charset=UTF-8", null);
    }
}
