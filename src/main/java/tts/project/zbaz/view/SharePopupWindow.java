/*
 * Holds a title, text, image address and link set by the chained setters. When a platform button
 * is tapped, it shares them through a Umeng ShareAction and toasts the result. The title and link
 * are also written into the sheet's own text views. Every tap, cancel included, dismisses the
 * sheet.
 */
package tts.project.zbaz.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import tts.project.zbaz.R;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Shares a title, text, image and link to 微信, 朋友圈 or QQ from a sheet at the bottom.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private final Activity activity;
    private final View view;
    /**
     * Fields left unset are null and appear as the text null in the shared message.
     */
    private String title;
    private String content;
    private String imageUrl;
    private String webUrl;

    public SharePopupWindow(Activity activity) {
        // The layout is inflated without a parent. The sheet matches the parent's width and is
        // focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_share, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        view = getContentView();
        // A transparent background lets outside taps and back presses dismiss the sheet.
        setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.share_wx).setOnClickListener(this);
        view.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    public SharePopupWindow setContent(String content) {
        this.content = content;
        return this;
    }

    public SharePopupWindow setUMImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public SharePopupWindow setUMWebUrl(String webUrl) {
        this.webUrl = webUrl;
        ((TextView) view.findViewById(R.id.share_url)).setText(webUrl);
        return this;
    }

    public SharePopupWindow setTitle(String title) {
        this.title = title;
        ((TextView) view.findViewById(R.id.share_title)).setText(title);
        return this;
    }

    public void showPop(View parent) {
        // Shows the sheet at the bottom of the parent's window, with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.share_cancel) {
            // share_wx maps to WEIXIN, share_wxcircle to WEIXIN_CIRCLE, and any other id to QQ.
            SHARE_MEDIA platform = id == R.id.share_wx ? SHARE_MEDIA.WEIXIN : id == R.id.share_wxcircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QQ;
            // Title, content and link are joined with spaces into one text, so A, B and C give A B
            // C. The image is loaded from imageUrl.
            new ShareAction(activity).withText(title + " " + content + " " + webUrl).withMedia(new UMImage(activity, imageUrl))
                    .setPlatform(platform).setCallback(listener).share();
        }
        // This runs right after share starts, so the sheet closes at once; results arrive later
        // through listener.
        dismiss();
    }

    /**
     * Each result shows a short toast; onStart does nothing.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(activity, "分享取消");
        }
    };
}
