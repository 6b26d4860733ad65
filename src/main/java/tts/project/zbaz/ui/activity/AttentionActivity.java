/*
 * Shows the followed-users list and toggles follow state per row. startRequestData posts either
 * the DATA list query or a FOLLOW toggle, both carrying uid and token; doSuccess either replaces
 * the adapter's rows or flips the clicked row's is_follow. The clicked index is kept in position
 * between request and reply.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AttentionBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.AttentionAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The users I follow.
 */
public class AttentionActivity extends BaseActivity {
    /**
     * Request codes passed to getDataWithPost and handed back as what in doSuccess.
     */
    public static final int DATA = 0;
    public static final int FOLLOW = 1;
    private AttentionAdapter adapter;
    /**
     * Set on each child click and read again in doSuccess, so it must still point to the same row
     * when the FOLLOW reply arrives.
     */
    private int position;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_attention);
        ((TextView) findViewById(R.id.tv_title)).setText("我的关注");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear once the DATA request succeeds.
        adapter = new AttentionAdapter(R.layout.item_attention, new ArrayList<AttentionBean>());
        list.setAdapter(adapter);
        // 已关注 unfollows the row's user, +关注 follows again, as the 关注 page's button does.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                AttentionActivity.this.position = position;
                startRequestData(FOLLOW);
            }
        });
        startRequestData(DATA);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // No stored user means not signed in: go to login and send nothing.
        if (userBean == null) {
            startLogin();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        if (what == FOLLOW) {
            AttentionBean item = adapter.getItem(position);
            map.put("user_id2", item.getUser_id());
            // The type sent mirrors the row's current is_follow: "1" sends "1", any other value,
            // null included, sends "2".
            map.put("type", "1".equals(item.getIs_follow()) ? "1" : "2");
            getDataWithPost(FOLLOW, Host.hostUrl + "/App/Index/follow", map);
            return;
        }
        getDataWithPost(DATA, Host.hostUrl + "/app/user/follow_list", map);
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        if (what == FOLLOW) {
            AttentionBean item = adapter.getItem(position);
            // Flips the local flag instead of reloading: "1" becomes "2", any other value becomes
            // "1"; notifyItemChanged then redraws only that row.
            item.setIs_follow("1".equals(item.getIs_follow()) ? "2" : "1");
            adapter.notifyItemChanged(position);
            return;
        }
        // The list reply is parsed as a bare JSON array of AttentionBean and replaces the
        // adapter's data wholesale.
        List<AttentionBean> list = new Gson().fromJson(result, new TypeToken<List<AttentionBean>>() {
        }.getType());
        adapter.setNewData(list);
    }
}
