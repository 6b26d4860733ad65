/*
 * Inflates fragment_other_room_panl and declares package-private fields for its controls. Being
 * package-private lets a binder in this package assign them, as the binders beside it do for their
 * own fragments.
 */
package tts.project.zbaz.ui.fragment;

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

import tts.project.zbaz.R;

/**
 * The other room panel, whose binder the app keeps: the views it binds, and nothing that starts
 * it.
 */
public class OtherRoomPanlFragment extends BaseFragment {
    /**
     * Views of the panel; initView assigns none of them, so each stays null unless a binder sets
     * it.
     */
    View root_layout;
    View ll_anchor;
    View fenxiang;
    View xinxi;
    View close;
    View meiyan;
    View switch_camera;
    View songli;
    View lianmai_yh;
    View bottomBar;
    ImageView eiv_anchor;
    ImageView eiv_anchor_bz;
    TextView usernameView;
    TextView tv_follow;
    TextView audienceNumView;
    RecyclerView horizontalRecyclerView;
    FrameLayout barrageLayout;
    LinearLayout giftLayout;
    ListView messageView;
    ImageView newMsgNotifyImage;
    ImageView liaotian;
    TextView live_wanghong_id;
    TextView live_time;
    RelativeLayout rootview;
    LinearLayout llgiftcontent;
    SeekBar seekBarBeauty;
    TextView midou_all_count;
    LinearLayout toolbar;
    ImageView gif_car;
    ImageView gif_steamer;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, because the fragment manager adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_other_room_panl, container, false);
    }

    void onBaseClick(View view) {
    }
}
