/*
 * Runs the overlay of a live player. initView reads the room from the "liveroom" argument, and
 * onViewCreated fills in the ID, the like count and the detail, then wires share and close. The
 * player may push the detail and the like count before or after the view exists: the setters store
 * the value and draw it only once the views are bound. Follow and like are sent as POSTs with the
 * stored user's uid and token, and doSuccess then updates the label or the count.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.view.SharePopupWindow;

/**
 * The panel over a live room: the anchor, the audience and like counts, follow, like (a tap on the
 * room), share and close.
 */
public class RoomPanlFragment extends BaseFragment {
    /**
     * Request codes passed to getDataWithPost and read back in doSuccess.
     */
    public static final int FOLLOW = 1;
    public static final int ZAN = 2;

    /**
     * View fields set when BaseFragment binds the view; onViewCreated needs live_wanghong_id, num,
     * fenxiang and close to be set.
     */
    View root_layout;
    View ll_anchor;
    ImageView eiv_anchor;
    ImageView eiv_anchor_bz;
    TextView usernameView;
    TextView tv_follow;
    TextView audienceNumView;
    RecyclerView horizontalRecyclerView;
    View fenxiang;
    ImageView goods_img;
    View xinxi;
    View close;
    View meiyan;
    View switch_camera;
    View songli;
    View lianmai_yh;
    View bottomBar;
    FrameLayout barrageLayout;
    LinearLayout giftLayout;
    ListView messageView;
    ImageView newMsgNotifyImage;
    ImageView zan_img;
    LinearLayout ll_zan_img;
    ImageView liaotian;
    ImageView comment_image2;
    TextView live_wanghong_id;
    TextView live_time;
    TextView num;
    RelativeLayout rootview;
    LinearLayout llgiftcontent;
    LinearLayout ll_hotmsg;
    TextView hotMsg;
    SeekBar seekBarBeauty;
    TextView midou_all_count;
    LinearLayout toolbar;
    LinearLayout ll_music;
    ImageView music_play;
    ImageView goods;
    ImageView goods2;
    ImageView music_over;
    ImageView gif_car;
    ImageView gif_steamer;
    RelativeLayout rl_piao;

    /**
     * liveRoom comes from the arguments and holds the room id; detail arrives later from the
     * player and supplies the anchor, title and share data.
     */
    private LiveBean liveRoom;
    private LiveBean detail;
    /**
     * Matches the follow label, so the next follow request knows whether to send type 1 (follow)
     * or 2 (unfollow).
     */
    private boolean followed;
    private String zan;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The argument must be present, because onViewCreated and the like request both read its
        // a_id.
        liveRoom = (LiveBean) getArguments().getSerializable("liveroom");
        return inflater.inflate(R.layout.fragment_room_panl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        live_wanghong_id.setText("ID:" + liveRoom.getA_id());
        num.setText(zan);
        setDetail(detail);
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    new SharePopupWindow(getActivity()).setContent(detail.getTitle()).setUMImageUrl(detail.getImg())
                            .setUMWebUrl(detail.getShare_links()).setTitle(detail.getTitle()).showPop(rootview);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PlayerLiveActivity) getActivity()).showAlertDialog();
            }
        });
    }

    /**
     * A tap on the follow button follows or unfollows the anchor; a tap on the room likes it.
     */
    void onBaseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                startRequestData(FOLLOW);
                break;
            case R.id.rootview:
                startRequestData(ZAN);
                break;
        }
    }

    /**
     * The room's detail that the player asked for, shown now or once the panel is drawn.
     */
    public void setDetail(LiveBean detail) {
        this.detail = detail;
        // A null usernameView means the views are not bound yet; the detail is kept and
        // onViewCreated draws it. An is_follow of "2" counts as followed, any other value as not.
        if (detail != null && usernameView != null) {
            usernameView.setText(detail.getUsername());
            audienceNumView.setText(detail.getCount());
            Glide.with(this).load(detail.getHeader_img()).error(R.drawable.logo_icon).into(eiv_anchor);
            showFollow("2".equals(detail.getIs_follow()));
        }
    }

    /**
     * The like count, shown now or once the panel is drawn.
     */
    public void setzanNum(String zan) {
        this.zan = zan;
        if (num != null) {
            num.setText(zan);
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // With no stored user, the login page opens instead of the request.
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean == null) {
            startLogin();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (what) {
            case FOLLOW:
                // Following needs the anchor's user id from the detail, so a tap before the detail
                // arrives sends nothing.
                if (detail == null) {
                    return;
                }
                map.put("user_id2", detail.getUser_id());
                // E.g. while followed is true the request sends type 2, and on success
                // showFollow(!followed) changes the label to +关注.
                map.put("type", followed ? "2" : "1");
                getDataWithPost(FOLLOW, Host.hostUrl + "/App/Index/follow", map);
                break;
            case ZAN:
                map.put("a_id", liveRoom.getA_id());
                getDataWithPost(ZAN, Host.hostUrl + "/App/Index/activity_zan", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case FOLLOW:
                // The label changes only after the server answers; a failure goes to doFailed's
                // toast and leaves it as it was.
                showFollow(!followed);
                break;
            case ZAN:
                // The result must be a JSON object with a "zan" field, e.g. {"zan":"12"} shows 12.
                JsonObject zan = new JsonParser().parse(result).getAsJsonObject();
                setzanNum(zan.get("zan").getAsString());
                break;
        }
    }

    private void showFollow(boolean followed) {
        // Keeps the flag and the label in step; setDetail and a successful follow are its only
        // callers.
        this.followed = followed;
        tv_follow.setText(followed ? "已关注" : "+关注");
    }

    public void destroy() {
        // Drops the detail so share and follow stop acting on the old room.
        detail = null;
    }
}
