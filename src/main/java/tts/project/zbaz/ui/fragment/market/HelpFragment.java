/*
 * Shows the market help menu. After binding, the title is set to the help heading. Each of six
 * rows opens its help page through startWeb, and the back icon closes the screen.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * Describe:集市页面-帮助目录界面
 */
public class HelpFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Context context;

    /**
     * Attaches an empty arguments Bundle, so getArguments on the new instance returns a Bundle
     * rather than null.
     */
    public static HelpFragment newIntance() {
        Bundle args = new Bundle();
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, because tvTitle stays null until ButterKnife assigns it
        // and setText would then throw.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_help, null);
    }

    public void initUI() {
        tvTitle.setText("帮助");
    }

    public void initData() {

    }

    /**
     * All seven views share this handler, and the switch picks the action by resource id; an id
     * that is not listed falls to default and does nothing.
     */
    @OnClick({R.id.ivLeft, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // 返回键 -关闭当前操作
                finish();
                break;
            case R.id.tv_one://积分的作用
                // Each help row passes startWeb its own heading, a page address that differs only
                // in its trailing id, and the same third argument "0".
                startWeb("积分的作用", "http://app.example//api/Merchant/agreement/id/6", "0");
                break;
            case R.id.tv_two://如何获得积分
                startWeb("如何获得积分", "http://app.example//api/Merchant/agreement/id/7", "0");
                break;
            case R.id.tv_three://不知道怎么购买商品
                startWeb("不知道怎么购买商品", "http://app.example//api/Merchant/agreement/id/8", "0");
                break;
            case R.id.tv_four://不知道怎么充值
                startWeb("不知道怎么充值", "http://app.example//api/Merchant/agreement/id/11", "0");
                break;
            case R.id.tv_five://去哪里看直播
                startWeb("去哪里看直播", "http://app.example//api/Merchant/agreement/id/9", "0");
                break;
            case R.id.tv_six://主播当前讲的商品在哪买
                startWeb("主播当前讲的商品在哪买", "http://app.example//api/Merchant/agreement/id/10", "0");
                break;
            default:
                break;
        }
    }
}
