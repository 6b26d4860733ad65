/*
 * Shows one short-video post with its player, tags, counts and comment list, and lets the user
 * page vertically through more posts fetched one at a time. initView reads the post id and fires
 * DETAILS and COMMENT_LIST. startRequestData builds a form map for each request code, and
 * doSuccess parses each reply, updates the screen and often chains another request. The first
 * DETAILS reply seeds the pager list and asks for NEXT; onPageSelected then moves id, playback and
 * comments to the chosen page. A one-second Timer copies the playback position into the seek bar
 * and time labels.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.moudle.api.utils.TimeUtils;
import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.DynamicDetailsBean;
import tts.project.zbaz.bean.Dynamicdetailsbean2;
import tts.project.zbaz.bean.HeadImageBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.activity.push.listener.MyOnBufferingUpdateListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnCompletionListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnErrorListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnInfoListener;
import tts.project.zbaz.ui.activity.push.listener.MyOnVideoSizeChangedListener;
import tts.project.zbaz.ui.adapter.CommentAdapter;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.ui.fragment.ChatFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;
import tts.project.zbaz.view.SharePopupWindow;
import tts.project.zbaz.view.VerticalViewPager;
import tts.project.zbaz.view.Verticlepageradapter;
import tts.project.zbaz.view.dialog.CrossDialogFragment;
import tts.project.zbaz.view.dialog.InputBoxDialog;

public class DynamicDetailsActivity extends BaseActivity {
    /**
     * Request codes passed to startRequestData and handed back to doSuccess and doFailed as index;
     * startRequestData sends nothing for PRE.
     */
    public final static int DETAILS = 1;
    public final static int COMMENT = 2;
    public final static int DELETE = 3;
    public final static int REPORT = 4;
    public final static int LIKE = 5;
    public final static int COMMENT_LIST = 6;
    public final static int COLLECT = 7;
    public final static int GET_LIVE_INFO = 8;
    public final static int NEXT = 9;
    public final static int PRE = 10;
    /**
     * Pager adapter built over list; doSuccess appends to that same list instance before calling
     * setData.
     */
    private Verticlepageradapter verticlepageradapter;
    /**
     * Id sent with NEXT; it starts as the opened id and moves to a page's id only when that page
     * is the last one loaded.
     */
    private String select_id;
    @BindView(R.id.tv_comments)
    TextView tvComments;

    @BindView(R.id.tv_give)
    TextView tvGive;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.time_left)
    TextView time_left;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.time_right)
    TextView time_right;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView countview;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;

    @BindView(R.id.video)
    PLVideoTextureView video;

    @BindView(R.id.iv_play)
    ImageView iv_play;


    @BindView(R.id.taglist)
    LinearLayout taglist;
    @BindView(R.id.view8)
    View view8;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    /**
     * Logged-in user or null; the cases that need a login reload it from storage before sending.
     */
    private UserBean userBean;
    private Dialog dialog;
    private PopupWindow othersPop;
    /**
     * Latest DETAILS reply for id; it is separate from trendsBean, which is the page shown in the
     * pager.
     */
    private Dynamicdetailsbean2 dynamicDetailsBean;

    private CommentAdapter adapter;
    /**
     * Starts from the intent extra and is replaced on every page change.
     */
    private String id;
    /**
     * Kind sent with COMMENT: "2" adds commentsBean's activity_comments_id as a parent, "1" sends
     * no parent; a successful COMMENT resets it to "1".
     */
    private String type = "1";
    /**
     * Text from the input box, set just before a COMMENT request reads it.
     */
    private String comCon = "";
    /**
     * Comment tapped in the list; COMMENT reads it only when type is "2".
     */
    private DynamicDetailsBean.CommentsBean commentsBean;
    private int roomStyle;
    public static final String DYNNAMIC_ID = "dynamicId";

    /**
     * Puts the id under DYNNAMIC_ID, the key that initView reads back.
     */
    public static void startDynamicDtails(Activity activity, String id) {
        Intent intent = new Intent(activity, DynamicDetailsActivity.class);
        intent.putExtra(DYNNAMIC_ID, id);
        activity.startActivity(intent);
    }

    @BindView(R.id.rootview)
    ConstraintLayout rootview;

    @Override
    protected void initView() {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_dynamic_details);
        ButterKnife.bind(this);
        // Makes the comment list scroll as part of nestedScrollView instead of on its own.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);

        // With a user, startRequestData sends its id and token in every case, including the first
        // two requests below; with none, the cases that need a login open it.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        id = getIntent().getStringExtra(DYNNAMIC_ID);

        // Because select_id equals id at first, the NEXT sent after the first DETAILS reply asks
        // for the post after the opened one.
        select_id = id;
        //请求数据
        startRequestData(DETAILS);
        startRequestData(COMMENT_LIST);
        // Starts with no data; COMMENT_LIST replies fill it through setNewData.
        adapter = new CommentAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // view8 starts hidden; clicking it pauses playback and stops the position timer.
        view8.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Logger.e("111");
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes list directly, so pages and list entries must stay in the same
                // order. Example: the opened post A is page 0 and the NEXT reply B is page 1;
                // selecting page 1 sets select_id to B and asks for the post after B.
                Dynamicdetailsbean2 dynamicdetailsbean2 = list.get(position);
                // The shown post is the one whose details, comments, like and collect follow.
                id = dynamicdetailsbean2.getA_id();
                startRequestData(COMMENT_LIST);
                // When the last loaded page is selected, its id becomes select_id and NEXT fetches
                // one more item, so a page after the current one keeps being prepared; a page
                // whose NEXT is already asked for asks no second time.
                if (list.size() - 1 == position && !dynamicdetailsbean2.getA_id().equals(select_id)) {
                    select_id = dynamicdetailsbean2.getA_id();
                    // Both branches hide and pause the player before showdDetails loads the new
                    // page's url; the prepared listener makes it visible again after playback
                    // starts.
                    video.setVisibility(View.GONE);
                    video.pause();
                    showdDetails(list.get(position));
                    startRequestData(NEXT);
                } else {
                    video.setVisibility(View.GONE);
                    video.pause();
                    showdDetails(list.get(position));
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.e("111");
            }
        });

        // Tapping a comment opens a reply box unless the comment is the user's own. With no user,
        // any comment can be tapped, and sending then leads COMMENT to open the login screen.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                commentsBean = adapter.getItem(i);
                if (userBean == null || !userBean.getUser_id().equals(commentsBean.getUser_id())) {
                    type = "2";
                    showInputBox();
                }
            }
        });
        initOthersPop();

        list = new ArrayList<>();
        verticlepageradapter = new Verticlepageradapter(list, this, 0);
        // A tap on a pager item stops the position timer, shows the play button and pauses the
        // player, the same as a click on view8.
        verticlepageradapter.setOnItemclick(new Verticlepageradapter.Onitemclick() {
            @Override
            public void onclick() {
                timer.cancel();
                iv_play.setVisibility(View.VISIBLE);
                video.pause();

            }
        });
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        Logger.e(response);
    }

    /**
     * Every request starts from uid and token when there is a user. Cases that need a login reload
     * userBean and open the login screen without sending when it is null. PRE sends nothing.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        Map<String, String> map = new HashMap<>();
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }

        switch (index) {
            case DETAILS:
                // DETAILS, COMMENT, LIKE, COLLECT and COMMENT_LIST use id, the post shown now.
                map.put("a_id", id);
                getDataWithPost(DETAILS, Host.hostUrl + "/App/Index/activity_detail", map);
                break;
            case GET_LIVE_INFO:
                // This case reads the author's user_id from dynamicDetailsBean, so a DETAILS reply
                // must have arrived first.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                if (null == userBean) {
                    startLogin();
                    return;
                }
                // uid and token are put again because userBean may have been null at the top of
                // the method and only loaded just now.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", dynamicDetailsBean.getUser_id());
                getDataWithPost(GET_LIVE_INFO, Host.hostUrl + "/App/Index/get_live_info", map);


                break;
            case COMMENT:
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                if (null == userBean) {
                    startLogin();
                    return;
                }
                map.put("a_id", id);
                map.put("type", type);
                if ("2".equals(type)) {
                    map.put("activity_comments_id", commentsBean.getActivity_comments_id());
                }

                map.put("content", comCon);
                getDataWithPost(COMMENT, Host.hostUrl + "/App/Index/comment_activity", map);

                break;
            case DELETE:
                // DELETE sends only the uid and token, when present; REPORT names the post under
                // the key id rather than a_id.
                getDataWithPost(DELETE, Host.hostUrl + "/App/Trends/del_comments", map);
                break;
            case REPORT:
                map.put("id", id);
                getDataWithPost(REPORT, Host.hostUrl + "/App/Trends/report", map);
                break;
            case LIKE:
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                if (null == userBean) {
                    startLogin();
                    return;
                }
                map.put("a_id", id);
                getDataWithPost(LIKE, Host.hostUrl + "/App/Index/activity_zan", map);

                break;
            case COMMENT_LIST:
                map.put("a_id", id);
                // page is always sent empty and the activity keeps no page counter, so each reload
                // asks with the same parameters.
                map.put("page", "");
                map.put("pagesize", "10");
                getDataWithPost(COMMENT_LIST, Host.hostUrl + "/App/Index/activity_comment_list", map);

                break;
            case COLLECT:
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                if (null == userBean) {
                    startLogin();
                    return;
                }
                map.put("a_id", id);

                getDataWithPost(COLLECT, Host.hostUrl + "/App/Index/collect_activity", map);

                break;
            case NEXT:

                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
                if (null == userBean) {
                    startLogin();
                    return;
                }
                // NEXT clears the shared map and rebuilds it without the token, using select_id
                // rather than id so that it asks for the post after the last loaded page.
                map.clear();
                map.put("id", select_id);
                map.put("type", "1");
                map.put("uid", userBean.getUser_id());
                getDataWithPost(NEXT, Host.hostUrl + "/App/Index/slide", map);

                break;
            case PRE:

                break;

        }
    }


    /**
     * False until the first DETAILS reply. It guards the one-time pager setup, so later DETAILS
     * replies, which LIKE, COLLECT and COMMENT_LIST trigger, only refresh the name, counts and
     * avatar.
     */
    private boolean getdata;

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);

        switch (index) {
            case DETAILS:
                // Each DETAILS reply replaces dynamicDetailsBean, which showdDetails and
                // GET_LIVE_INFO read for the name, counts and author.
                dynamicDetailsBean = new Gson().fromJson(response, Dynamicdetailsbean2.class);
                name.setText(dynamicDetailsBean.getName());
                tvGive.setText(dynamicDetailsBean.getZan());
                tv_guanzhu.setText(dynamicDetailsBean.getCollect());
                tvComments.setText(dynamicDetailsBean.getComments());
                Glide.with(this).load(dynamicDetailsBean.getHeader_img()).error(R.drawable.logo_icon).into(circleImageView);
                if (!getdata) {
                    getdata = true;
                    showdDetails(dynamicDetailsBean);
                    // The opened post becomes page 0; the adapter is set after the add, so the
                    // pager starts with one page.
                    list.add(dynamicDetailsBean);
                    viewPager.setAdapter(verticlepageradapter);
                    // Preloads the item after the opened one; select_id still equals id here.
                    startRequestData(NEXT);

                }


                break;
            case COMMENT:
                // Resetting type keeps the next input box from replying to the old commentsBean;
                // the comment list reload then also reloads DETAILS for the new count.
                type = "1";
                ToastUtils.show(mContext.getApplicationContext(), response);
                startRequestData(COMMENT_LIST);
                break;
            case DELETE:
                ToastUtils.show(mContext.getApplicationContext(), response);
                startRequestData(COMMENT_LIST);
                break;
            case REPORT:
                //举报成功
                ToastUtils.show(mContext.getApplicationContext(), response);
                break;
            case LIKE:
                // Reloads the counts, then flips the like flag on trendsBean locally: "1" becomes
                // "2" with the selected icon, and any other value becomes "1" with the plain icon,
                // matching what showdDetails shows for each flag.
                startRequestData(DETAILS);
                Logger.e(response);
                if ("1".equals(trendsBean.getIs_zan())) {
                    trendsBean.setIs_zan("2");
                    tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act_selected3x, 0, 0);
                } else {

                    tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act3x, 0, 0);

                    trendsBean.setIs_zan("1");
                }


                break;
            case COMMENT_LIST:
                // Every comment list reply also triggers DETAILS, so the comment count shown is
                // refreshed from the server after each reload.
                startRequestData(DETAILS);
                Logger.e(response);
                // The reply body is parsed as a bare JSON array of comments.
                List<DynamicDetailsBean.CommentsBean> bean = new Gson().fromJson(response, new TypeToken<List<DynamicDetailsBean.CommentsBean>>() {
                }.getType());
                showdcomment(bean);
                break;
            case COLLECT:
                Logger.e(response);
                // Same local flip as LIKE: "1" becomes "2" with the focus icon, and anything else
                // becomes "1" with focusd, matching the icons showdDetails picks from the same
                // flag.
                if ("1".equals(trendsBean.getIs_collect())) {
                    trendsBean.setIs_collect("2");
                    tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focus, 0, 0);
                } else {
                    tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focusd, 0, 0);

                    trendsBean.setIs_collect("1");
                }

                startRequestData(DETAILS);

                break;
            case GET_LIVE_INFO:
                userCenterBean = new Gson().fromJson(response, UserCenterBean.class);
                // The author record for the popup and chat is built from DETAILS data, while the
                // live-info reply supplies only the popup's profile fields.
                HeadImageBean.ListBean anchorBean = new HeadImageBean.ListBean();
                anchorBean.setId(dynamicDetailsBean.getUser_id());
                anchorBean.setImg(dynamicDetailsBean.getImg());
                anchorBean.setCity(dynamicDetailsBean.getShi());
                anchorBean.setUsername(dynamicDetailsBean.getName());
                anchorBean.setUser_id2(dynamicDetailsBean.getUser_id());
                anchorBean.setUser_id(dynamicDetailsBean.getUser_id());
                anchorBean.setType(dynamicDetailsBean.getType());

                // The follow state mirrors the post's collect flag: is_collect "1" gives is_follow
                // "2", which showUserDialog shows as already followed; any other value gives "1",
                // shown as not followed.
                if ("1".equals(dynamicDetailsBean.getIs_collect())) {
                    anchorBean.setIs_follow("2");
                } else {
                    anchorBean.setIs_follow("1");
                }
                mListBean = anchorBean;
                // The profile popup opens only for another user's post.
                if (!mListBean.getUser_id2().equals(userBean.getUser_id())) {
                    showUserDialog(userCenterBean);

                }
                break;
            case NEXT:
                Logger.e(response);
                Dynamicdetailsbean2 dynamicdetailsbean2 = new Gson().fromJson(response, Dynamicdetailsbean2.class);
                // Each NEXT reply appends one page, and setData hands the adapter the same list so
                // the pager grows by one.
                list.add(dynamicdetailsbean2);
                verticlepageradapter.setData(list);

                break;
            case PRE:
                Logger.e(response);
                Dynamicdetailsbean2 dynamicdetailsbean = new Gson().fromJson(response, Dynamicdetailsbean2.class);
                list.add(dynamicdetailsbean);
                verticlepageradapter.setData(list);
                break;


        }

    }

    /**
     * Posts in the vertical pager in display order; the first DETAILS reply adds index 0 and each
     * NEXT reply adds one more.
     */
    private ArrayList<Dynamicdetailsbean2> list;

    /**
     * Sets the player to trendsBean's url with a prepared listener that starts playback, then
     * rebuilds the tags, title, play count and both icons. The name, counts and avatar come from
     * dynamicDetailsBean, the latest DETAILS reply.
     */
    private void showdDetails(Dynamicdetailsbean2 trendsBean) {
        name.setText(dynamicDetailsBean.getName());
        tvGive.setText(dynamicDetailsBean.getZan());
        tv_guanzhu.setText(dynamicDetailsBean.getCollect());
        tvComments.setText(dynamicDetailsBean.getComments());
        Glide.with(this).load(dynamicDetailsBean.getHeader_img()).error(R.drawable.logo_icon).into(circleImageView);
        // Stored as the current page; LIKE, COLLECT, share and imageView6 all read it.
        this.trendsBean = trendsBean;
        iv_play.setVisibility(View.INVISIBLE);
        video.setDisplayAspectRatio(1);
        video.setLooping(true);

        AVOptions options = new AVOptions();
        int codec = 2;
        options.setInteger("mediacodec", codec);
        video.setAVOptions(options);


        video.setOnInfoListener(new MyOnInfoListener(this));
        video.setOnVideoSizeChangedListener(new MyOnVideoSizeChangedListener(this));
        video.setOnBufferingUpdateListener(new MyOnBufferingUpdateListener(this));
        video.setOnCompletionListener(new MyOnCompletionListener(this));
        video.setOnErrorListener(new MyOnErrorListener(this));
        // Playback starts as soon as the source is prepared, and the view is made visible one
        // second later.
        video.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                video.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        video.setVisibility(View.VISIBLE);


                    }
                }, 1000);

            }
        });
        video.setVideoPath(trendsBean.getUrl());
        // Old tags are removed first because showdDetails runs again on every page change.
        taglist.removeAllViews();
        // Adds one chip per comma-separated part: "a,b" gives two TextViews, and an empty tag
        // string still splits into one empty entry, giving one blank chip.
        for (int i = 0; i < trendsBean.getTag().split(",").length; i++) {
            TextView textView = new TextView(this);
            textView.setText(trendsBean.getTag().split(",")[i]);
            textView.setTextColor(Color.WHITE);
            textView.setBackground(getResources().getDrawable(R.drawable.yellow_tagbg));
            textView.setTextSize(10);
            textView.setPadding(5, 3, 5, 3);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 10, 0);
            textView.setLayoutParams(lp);
            taglist.addView(textView);
        }

        tvTitle.setText(trendsBean.getTitle());
        countview.setText("-" + trendsBean.getCount() + "次播放");
        // Restarts the position timer for this page and resets count to 1.
        startaccount();
        // An empty address shows the fixed fallback text instead of a blank.
        tvAddress.setText("".equals(trendsBean.getAddress()) ? "火星" : trendsBean.getAddress());
        if ("1".equals(trendsBean.getIs_zan())) {
            tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act3x, 0, 0);
        } else {
            tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act_selected3x, 0, 0);
        }
        if ("1".equals(trendsBean.getIs_collect())) {
            tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focusd, 0, 0);
        } else {
            tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focus, 0, 0);
        }

    }

    private Dynamicdetailsbean2 trendsBean;

    /**
     * A null list shows the empty view; any other list, even an empty one, replaces the adapter's
     * data. showRecycler runs first, so a later non-null reply clears an empty view left by an
     * earlier one.
     */
    private void showdcomment(List<DynamicDetailsBean.CommentsBean> trendsBean) {

        recyclerView.showRecycler();
        if (trendsBean == null) {
            recyclerView.showEmpty();
        } else {
            adapter.setNewData(trendsBean);

        }
    }

    /**
     * One handler for every clickable view the binder wires up; each case keys on the view id.
     */
    @OnClick({R.id.tv_comments, R.id.tv_give, R.id.tv_guanzhu, R.id.tv_share, R.id.iv_close, R.id.close_comment, R.id.openpinglun, R.id.view8, R.id.iv_play, R.id.imageView6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView6:
                // Opens a fragment in fragmentContent with the current post id and the author of
                // the page shown.
                showfragment(R.id.fragmentContent, id, trendsBean.getUser_id(), false);

                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_share:
                //分享
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this).setContent("").setUMImageUrl(trendsBean.getImg()).setUMWebUrl(trendsBean.getShare_links()).setTitle(trendsBean.getTitle());
                sharePopupWindow.showPop(nestedScrollView);

                break;
            case R.id.tv_comments:
                //评论
                type = "1";
                rl_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_give:
                //点赞
                startRequestData(LIKE);
                break;
            case R.id.tv_guanzhu:
                //收藏

                startRequestData(COLLECT);

                break;
            case R.id.close_comment:
                rl_comment.setVisibility(View.GONE);
                break;
            case R.id.openpinglun:
                type = "1";
                showInputBox();
                break;
            case R.id.view8:
                // Pausing also cancels the position timer; the iv_play case resumes both.
                timer.cancel();
                iv_play.setVisibility(View.VISIBLE);
                video.pause();
                break;
            case R.id.iv_play:
                iv_play.setVisibility(View.INVISIBLE);
                // startaccount creates a new Timer here, because a cancelled Timer cannot schedule
                // tasks again.
                count = 1;
                video.start();
                startaccount();
                break;
        }
    }

    private UserCenterBean userCenterBean;

    private HeadImageBean.ListBean mListBean;

    /**
     * Views inside othersPop, found once in initOthersPop and filled by showUserDialog for each
     * author.
     */
    private TextView peson_lv_gf;
    private TextView guanli;
    private TextView guanzhu;
    private TextView dimends_count;
    private TextView youmihao;
    private TextView shouyi_count;
    private TextView shongchu_count;
    private TextView peson_lv;
    private ImageView peson_sex;
    private TextView didian;
    private TextView guanzhu_count;
    private TextView fans_count;
    private TextView nickname;
    private TextView autograph;
    private TextView talk_private;
    private TextView talk_ta;
    private ImageView peson_biaozhi;
    private TextView peson_biaozhi_name;
    private CircleImageView icon;

    public PopupWindow poplist;
    private String other_id;

    /**
     * Inflates the author popup once and keeps its views in fields so showUserDialog can refill
     * them. Tapping the backdrop or the close icon dismisses the popup.
     */
    private void initOthersPop() {
        othersPop = new PopupWindow();
        View view = View.inflate(this, R.layout.othersinformationpop, null);
        RelativeLayout parentview1 = view.findViewById(R.id.parentview);
        parentview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                othersPop.dismiss();
            }
        });
        //个人信息返回
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                othersPop.dismiss();

            }
        });
        guanli = view.findViewById(R.id.guanli);
        peson_lv_gf = view.findViewById(R.id.peson_lv_gf);
        TextView jubao = view.findViewById(R.id.jubao);

        TextView view1 = view.findViewById(R.id.home);
        guanli.setVisibility(View.GONE);
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

            }
        });
        icon = view.findViewById(R.id.icon);
        nickname = view.findViewById(R.id.nickname);
        autograph = view.findViewById(R.id.autograph);
        youmihao = view.findViewById(R.id.youmihao);
        youmihao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the full displayed text, including the prefix that showUserDialog puts
                // before the id.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(youmihao.getText()); // 复制
                Toast.makeText(DynamicDetailsActivity.this, "ID复制成功", Toast.LENGTH_SHORT).show();


            }


        });
        // This is the avatar on the main screen, not in the popup; it opens the home page of the
        // author from the latest DETAILS reply.
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startotherhome(dynamicDetailsBean.getUser_id());
            }
        });
        guanzhu_count = view.findViewById(R.id.guanzhu_count);
        fans_count = view.findViewById(R.id.fans_count);
        talk_private = view.findViewById(R.id.talk_private);
        talk_ta = view.findViewById(R.id.talk_ta);
        peson_sex = view.findViewById(R.id.peson_sex);
        peson_lv = view.findViewById(R.id.peson_lv);
        didian = view.findViewById(R.id.didian);
        shongchu_count = view.findViewById(R.id.shongchu_count);
        shouyi_count = view.findViewById(R.id.shouyi_count);
        peson_biaozhi = view.findViewById(R.id.peson_biaozhi);
        peson_biaozhi_name = view.findViewById(R.id.peson_biaozhi_name);
        talk_ta.setText("@TA");
        talk_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only when the author differs from the stored user, which is read
                // from storage at click time.
                if (!mListBean.getUser_id2().equals(SpSingleInstance.getSpSingleInstance().getUserBean(DynamicDetailsActivity.this).getUser_id())) {

                    mListBean.setIs_from_live(true);
                    ChatFragment fragment = ChatFragment.newInstance(mListBean, false);
                    othersPop.dismiss();
                    // Added to the back stack, so Back returns from the chat to this screen.
                    getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.message_container, fragment).commit();

                } else {
                    ToastUtils.show(DynamicDetailsActivity.this, "不能和自己聊天");
                }
            }
        });

        guanzhu = view.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        othersPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        othersPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        othersPop.setBackgroundDrawable(new BitmapDrawable());
        othersPop.setFocusable(true);
        othersPop.setOutsideTouchable(true);
        othersPop.setContentView(view);
    }

    private String is_follow1;
    public boolean is_guanzhu1;

    /**
     * Fills the popup from the live-info reply, takes the id, signature and follow state from
     * mListBean, then shows the popup centred on rootview.
     */
    private void showUserDialog(UserCenterBean anchorBean) {
        is_follow1 = mListBean.getIs_follow();
        //关注按钮
        if ("1".equals(is_follow1)) {
            is_guanzhu1 = false;
            guanzhu.setText("关注");

        } else {
            is_guanzhu1 = true;
            guanzhu.setText("已关注");

        }

        // type "2" swaps the level badge for the official badge; a non-empty grade_img further
        // down can show the badge again under its own name.
        if (anchorBean.getType().equals("2")) {
            peson_lv_gf.setVisibility(View.VISIBLE);
            peson_lv.setVisibility(View.GONE);
            peson_biaozhi.setImageResource(R.drawable.zhibobiaozhi);
            peson_biaozhi_name.setText("认证：要站官方账号");
            peson_biaozhi_name.setTextColor(getResources().getColor(R.color.gf));
            peson_biaozhi.setVisibility(View.VISIBLE);
            peson_biaozhi_name.setVisibility(View.VISIBLE);


        } else {
            peson_lv_gf.setVisibility(View.GONE);
            peson_biaozhi.setVisibility(View.GONE);
            peson_biaozhi_name.setVisibility(View.GONE);
            peson_lv.setVisibility(View.VISIBLE);

        }
        // Empty counts show "0".
        fans_count.setText(TextUtils.isEmpty(anchorBean.getFollow_to()) ? "0" : anchorBean.getFollow_to());
        guanzhu_count.setText(TextUtils.isEmpty(anchorBean.getFollow()) ? "0" : anchorBean.getFollow());

        nickname.setText(anchorBean.getUsername());
        //设置图片
        Glide.with(this).load((anchorBean.getImg())).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
        //设置ID
        youmihao.setText("ID：" + mListBean.getId());
        //设置签名
        autograph.setText(TextUtils.isEmpty(mListBean.getAutograph()) ? "暂无简介" : mListBean.getAutograph());
        //等级

        UIHelper.showLv(anchorBean.getGrade(), peson_lv);
        peson_lv.setText(anchorBean.getGrade());
        if (!anchorBean.getGrade_img().equals("")) {
            peson_biaozhi.setVisibility(View.VISIBLE);
            peson_biaozhi_name.setVisibility(View.VISIBLE);

            Glide.with(this).load(anchorBean.getGrade_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(peson_biaozhi);
            peson_biaozhi_name.setText("认证：" + anchorBean.getName());
        }

        shongchu_count.setText(anchorBean.getGive_count());
        shouyi_count.setText(anchorBean.getGet_money());
//        数据添加
        if (anchorBean.getSex() != null) {
            if (anchorBean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.nan);
            } else if (anchorBean.getSex().equals("2")) {
                peson_sex.setImageResource(R.drawable.nv);

            }
        }
        if (anchorBean.getCity() != null) {
            didian.setText(anchorBean.getCity());
        }
        other_id = anchorBean.getUser_id();
        othersPop.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    private Timer timer;
    private TimerTask timerTask;
    private int count;


    /**
     * Cancels any running timer and schedules a new one that fires every 1000 ms, starting at
     * once. Example: at 65400 ms the bar is set to 65, because the long position is divided by
     * 1000 before rounding, while the time labels receive raw milliseconds.
     */
    private void startaccount() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        count = 1;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view updates are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        long l = video.getCurrentPosition();
                        Logger.e(count + "");

                        seekBar.setProgress(Math.round(l / 1000));
                        time_left.setText(TimeUtils.toTimeStr(Math.round(l)));
                        // The max is recomputed on every tick from the player's duration in whole
                        // seconds, so it follows a new source without any extra call.
                        seekBar.setMax(Math.round(video.getDuration() / 1000));

                        Logger.e(l + "");

                        long duration = video.getDuration();

                        time_right.setText(TimeUtils.toTimeStr(Math.round(duration)));


                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 发送留言
     */


    private void showInputBox() {
        // Each call builds a new dialog. A send stores its text in comCon before COMMENT reads it,
        // along with whatever type was set before the box opened.
        dialog = new InputBoxDialog(this).setOnClickSendListener(new InputBoxDialog.onClickSendListener() {
            @Override
            public void send(String content) {
                comCon = content;
                startRequestData(COMMENT);
            }
        }).showDialog();

    }

    /**
     * 删除
     */
    private void showDelDialog() {
        // Asks for confirmation before DELETE; a successful reply reloads the comment list.
        new CrossDialogFragment().setBtText("删除").setTitlt("是否删除评论?").setOnClickListener(new CrossDialogFragment.onClickListener() {
            @Override
            public void click() {
                startRequestData(DELETE);
            }
        }).show(getSupportFragmentManager(), "del");
    }

    /**
     * 举报
     */
    private void showMoerDialog() {
        // Asks for confirmation before REPORT, which sends the current id.
        new CrossDialogFragment().setBtText("举报").setTitlt("是否举报该动态？").setOnClickListener(new CrossDialogFragment.onClickListener() {
            @Override
            public void click() {
                startRequestData(REPORT);
            }
        }).show(getSupportFragmentManager(), "del");
    }

    /**
     * Public so code outside this class can show the play button again.
     */
    public void palyCompletion() {
        iv_play.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover a lifecycle call that arrives while the field is not set.
        if (video != null) {
            video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video != null) {
            // Releases the player and cancels the timer so its task stops posting to the destroyed
            // activity.
            video.stopPlayback();
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Declared last but bound with all other fields in one call, so initView can already use it.
     */
    @BindView(R.id.viewpager)
    VerticalViewPager viewPager;

}
