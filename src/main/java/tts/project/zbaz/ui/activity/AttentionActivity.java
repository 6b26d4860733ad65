package tts.project.zbaz.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
    public static final int DATA = 0;
    private AttentionAdapter adapter;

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
        adapter = new AttentionAdapter(R.layout.item_attention, new ArrayList<AttentionBean>());
        list.setAdapter(adapter);
        startRequestData(DATA);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        if (userBean == null) {
            startLogin();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        getDataWithPost(DATA, Host.hostUrl + "/app/user/follow_list", map);
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        List<AttentionBean> list = new Gson().fromJson(result, new TypeToken<List<AttentionBean>>() {
        }.getType());
        adapter.setNewData(list);
    }
}
