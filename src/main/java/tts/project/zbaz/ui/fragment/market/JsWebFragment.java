/*
 * Loads the argument URL into a WebView with JavaScript on, and exposes one script object named
 * "android". The object's appJumpZhibo method moves to the UI thread and calls the listener set
 * through setOnAppJumpZhiboClickListance, if one is set. The title bar shows the argument title
 * unless the flag is "1".
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * A web page under its title. Flag "1" embeds it in a goods page, which shows its own bar; the
 * page's script calls android.appJumpZhibo() to open the seller's home.
 */
public class JsWebFragment extends BaseFragment {
    private onAppJumpZhiboClickListance listener;

    public interface onAppJumpZhiboClickListance {
        void onClick();
    }

    /**
     * The url, title and flag stored here are read back in initView.
     */
    public static JsWebFragment newInstance(String url, String title, String flag, String goodsImg, String goodsId, GoodsInfoBean bean) {
        JsWebFragment fragment = new JsWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAppJumpZhiboClickListance(onAppJumpZhiboClickListance listener) {
        this.listener = listener;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        Bundle args = getArguments();
        View bar = view.findViewById(R.id.title_bar);
        bar.setVisibility("1".equals(args.getString("flag")) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = (WebView) view.findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link navigation stay inside this WebView rather than opening
        // another app.
        web.setWebViewClient(new WebViewClient());
        // Page script can call only the methods marked @JavascriptInterface on this object.
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void appJumpZhibo() {
                // The WebView calls interface methods on a background thread, so the listener call
                // is posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is checked when the call runs, so one set after the page
                        // has loaded still gets the call.
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                });
            }
        }, "android");
        web.loadUrl(args.getString("url"));
        return view;
    }
}
