/*
 * Builds the home pager of four child fragments with TabLayout tabs, and stores the newest
 * instance in a static field. A live room passed to setLive goes straight to the 热门 fragment if
 * that fragment's view exists. Otherwise it waits in pendingLive until a lifecycle callback hands
 * it over once that fragment reaches its activity-created step.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.fragment.near.DynamicFragment;

/**
 * The home tab: 关注, 热门, 附近 and 视频 feeds under tabs, opening on 热门, and the 资讯 entry.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Each newInstance call overwrites this, so it points only at the most recently created home
     * fragment.
     */
    public static HomeFragment instance;
    public String sex = "";
    public String address = "";
    private LiveFragment liveFragment;
    private String pendingLive;

    public static HomeFragment newInstance() {
        instance = new HomeFragment();
        return instance;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        liveFragment = LiveFragment.newInstance("", "");
        // The order must match the titles below; position 1 is the 热门 live feed that the pager
        // opens on.
        List<Fragment> fragments = Arrays.<Fragment>asList(GuanzhuFragment.newInstance("", ""), liveFragment,
                FujinFragment.newInstance("", ""), DynamicFragment.newInstances());
        List<CharSequence> titles = new ArrayList<CharSequence>(Arrays.asList("关注", "热门", "附近", "视频"));
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        pager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        pager.setCurrentItem(1);
        view.findViewById(R.id.tv_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getFragmentIntent(FragmentContainerActivity.ARTICLE_CLASS));
            }
        });
        // Registered non-recursively, so only direct children are watched; by
        // onFragmentActivityCreated the live fragment's view exists and can take the waiting room.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f == liveFragment && pendingLive != null) {
                    liveFragment.setLive(pendingLive);
                    pendingLive = null;
                }
            }
        }, false);
        return view;
    }

    /**
     * Opens the room of a LiveBean given as JSON, once the 热门 page is ready.
     */
    public void setLive(String live) {
        // getView() is null until the live fragment's view is created, e.g. when setLive runs
        // right after newInstance.
        if (liveFragment != null && liveFragment.getView() != null) {
            liveFragment.setLive(live);
        } else {
            pendingLive = live;
        }
    }
}
