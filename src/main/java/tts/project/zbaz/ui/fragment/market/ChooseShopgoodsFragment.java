/*
 * Lets the user pick goods from shop categories to carry into a live-stream setup screen.
 * onCreateView binds the views, reads the id and live flag from the arguments, and calls initUI.
 * initUI wires the listeners and requests the category list, and doSuccess turns that list into
 * tabs. Selecting a tab posts a goods request for that category into the main list. Checking goods
 * adds them to bottomlist, which is shown in a horizontal strip, and commit saves them and opens
 * the next activity. Each request goes out through startRequestData with an int code and comes
 * back through doSuccess or doFailed under the same code. All requests share the parameter map.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.ChooseShopgoodsbean;
import tts.project.zbaz.bean.Classshopbean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.PreLiveStepActivity;
import tts.project.zbaz.ui.activity.StartLiveStepActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

public class ChooseShopgoodsFragment extends BaseFragment {


    /**
     * With no arguments, merchanid stays null and type2 stays false, so commit opens
     * PreLiveStepActivity.
     */
    public static ChooseShopgoodsFragment newInstances() {
        return new ChooseShopgoodsFragment();
    }

    /**
     * The id is kept in merchanid. islive picks the screen opened on commit: StartLiveStepActivity
     * when true, PreLiveStepActivity when false. Both values are also in the Bundle, which a
     * recreated fragment reads again.
     */
    public static ChooseShopgoodsFragment newanotherinstance(String id, boolean islive) {
        Bundle args = new Bundle();
        ChooseShopgoodsFragment fragment = new ChooseShopgoodsFragment();
        args.putBoolean("type", true);
        args.putString("id", id);
        args.putBoolean("IS_LIVE", islive);
        fragment.type2 = islive;
        fragment.merchanid = id;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are filled by the generated binder in onCreateView and set to null again in
     * onDestroyView.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivLeft2)
    ImageView ivLeft2;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.close2)
    ImageView close2;
    @BindView(R.id.showbottom)
    ImageView showbottom;
    @BindView(R.id.edit_search)
    EditText etKey;
    /**
     * Although declared as a TextView, a tap on it switches to search mode through hidetop.
     */
    @BindView(R.id.edit_search2)
    TextView etKey2;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.btn_search2)
    TextView btnSearch2;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Horizontal strip that shows the chosen goods from bottomlist.
     */
    @BindView(R.id.bottom_left)
    RecyclerView bottom_left;
    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;

    /**
     * Categories parsed from the enjoy response; each index matches a tab position because tabs
     * are added in list order.
     */
    private List<Classshopbean> bean;
    private CarDialogFragment carDialogFragment;
    private ChooseShopgoodsAdapter2 adapter1;
    private ChooseShopgoodsbean chooseShopgoodsbean;
    /**
     * Chosen goods in the order they were checked, with at most one entry per goods_id; it is
     * created in initUI.
     */
    private ArrayList<ChooseShopgoodsbean.ListBean> bottomlist;
    /**
     * Set when a tab is selected; class_id is sent by the goodsinfo request.
     */
    String class_id, class_name;
    /**
     * Set to the host activity in onCreateView before initUI, which uses it for the layout
     * manager, spacing and adapter.
     */
    private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts for the whole fragment lifetime and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request codes: each one selects a URL in startRequestData and a branch in doSuccess, so the
     * values only need to be distinct.
     */
    public final static int cardata=1000;
    public final static int delete=1001;
    public final static int confirm=1002;
    public final static int reduce=1003;
    public final static int enjoy=1004;
    public final static int add=1005;
    public final static int goodsinfo=1006;
    public final static int insertcar=1007;
    ConvenientBanner<Banner> convenientBanner;
    private boolean isEdit = true;
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    private CartGoodsAdapter adapter;
    private String ids;
    /**
     * 改变tab选中时的样式
     *
     * @param tab        tab
     * @param isSelected 是否选中
     */
    private void isSelected(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        // A tab with no custom view keeps its default look.
        if (view == null) {
            return;
        }
        // Unselected tabs get 14sp grey regular text; the selected tab gets 15sp bold red text,
        // both in the tab's tv_title.
        if (!isSelected) {
            ((TextView) view.findViewById(R.id.tv_title)).setTextSize(14);
            ((TextView) view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
            ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
        } else {
            ((TextView) view.findViewById(R.id.tv_title)).setTextSize(15);
            ((TextView) view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
            ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF000D"));
        }
    }

    /**
     * Hides the soft keyboard through the field's window token and then clears focus so the cursor
     * leaves the field.
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    private boolean checkInputKey() {
        // A blank keyword shows a toast and returns false, so no search request is sent.
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(getContext().getApplicationContext(), R.string.tips_search_keywords_cannot_be_empty);
            return false;
        }
        return true;
    }

    private void clickSearch() {
        if (checkInputKey()) {
            hideInputMethod(etKey);
            // Clearing first drops keys left by earlier requests, such as class_uuid. For the
            // keyword "tea", the search then posts name=tea, pagesize=20 and p=1.
            map.clear();
            map.put("name",etKey.getText().toString());
            startRequestData(cardata);
        }
    }
    /**
     * Enters search mode: the search bar replaces the tabs, and the list is emptied so goods from
     * the last category do not stay visible until a search answers.
     */
    public void hidetop(){
        rl_search.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        adapter1.clear();
        adapter1.notifyDataSetChanged();
        etKey.requestFocus();
    }
    /**
     * Leaves search mode and reloads the goods of the category kept in class_id from the last
     * selected tab.
     */
    public void showtop(){
        rl_search.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        startRequestData(goodsinfo);
    }
    public void initUI() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        // The chosen-goods strip scrolls sideways.
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottom_left.setLayoutManager(layout);
        etKey2.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               hidetop();
           }
       });
        close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidetop();
            }
        });
        btnSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidetop();
            }
        });
        ivLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showtop();
            }
        });
        // The strip starts empty and is refilled by setNewData each time a goods item is checked
        // or unchecked.
        bottomAdapter=new ChooseGoodsBottomAdapter(R.layout.item_choose_img,new ArrayList<ChooseShopgoodsbean.ListBean>());
        bottom_left.setAdapter(bottomAdapter);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSearch();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> objects = new ArrayList<String>();
                // Collects goods ids in the order the goods were chosen.
                for (int i=0;i<bottomlist.size();i++){
                objects.add(bottomlist.get(i).getGoods_id());

                }
                Intent intent;
                // type2 comes from IS_LIVE in the arguments.
                if(type2){
                    intent=new Intent(getContext(), StartLiveStepActivity.class);
                }else {
                    intent=new Intent(getContext(), PreLiveStepActivity.class);

                }
                // Preferences are written only when goods are chosen: the image of the first
                // chosen item is saved as LIVE_IMG, and the ids as a JSON array such as
                // ["12","15"] under GOODLIST.
                if(objects.size()>0){
                    SPUtils.saveString(getContext(),"LIVE_IMG",bottomlist.get(0).getGoods_img());
                    SPUtils.saveString(getContext(),"GOODLIST",new Gson().toJson(objects));
                }
                startActivity(intent);
                // Finishing the host after starting the next screen keeps the back button from
                // returning here.
                getActivity().finish();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action takes the same path as the search button; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });

        showbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show starts true, so the first tap hides relativeLayout5 and the next tap shows
                // it again.
                if(show){
                    relativeLayout5.setVisibility(View.GONE);
                }else {
                    relativeLayout5.setVisibility(View.VISIBLE);
                }
              show=!show;
            }
        });
        tabLayout.setSelectedTabIndicatorColor(0xffffffff);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //扩充标签事件
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the tab at initPosition as unselected and the new tab as selected, then
                // shows the refresh spinner until the goods answer arrives or the request fails.
                isSelected(tabLayout.getTabAt(initPosition), false);
                isSelected(tab, true);
                rvRecommend.setRefreshing(true);
                // This position also indexes bean, because the tabs were created from bean in the
                // same order.
                int position = tabLayout.getSelectedTabPosition();
                class_id = bean.get(position).getClass_uuid();
                class_name = bean.get(position).getClass_name();
                startRequestData(goodsinfo);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isSelected(tab, true);
            }
        });
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        // The category list is requested once per initUI; its answer builds the tabs.
        startRequestData(enjoy);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    getActivity().finish();
            }
        });
        rvRecommend.setRefreshingColorResources(R.color.colorPrimary);
        rvRecommend.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the user through the context and then reloads the
                // current category's goods.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                startRequestData(goodsinfo);

            }
        });
        // Adds 6dp of spacing between goods items.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        rvRecommend.addItemDecoration(spaceDecoration);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rvRecommend.setLayoutManager(gridLayoutManager);
        // The adapter is built over afterSaleList; later loads change its contents through clear
        // and addAll.
        adapter1 = new ChooseShopgoodsAdapter2(context, afterSaleList);
        rvRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {




            }
        });


        // The empty layout is shown whenever the adapter has no items.
        rvRecommend.setEmptyView(View.inflate(getContext(),R.layout.layout_empty,null));
        // bottomlist is created here; both commit and the item listener below need it.
        bottomlist=new ArrayList<>();
        adapter1.setonIntoCarListener(new ChooseShopgoodsAdapter2.onIntoCarListener() {
            @Override
            public void onclick(ChooseShopgoodsbean.ListBean pos) {
                // A checked item first has any entry with the same goods_id removed and is then
                // appended, so a re-check moves it to the end: [A,B] with A checked again becomes
                // [B,A]. An unchecked item is only removed.
                if(pos.isChecked()){
                    for (int i=0;i<bottomlist.size();i++){
                        if(pos.getGoods_id().equals(bottomlist.get(i).getGoods_id())){
                            bottomlist.remove(i);
                        }
                    }
                    bottomlist.add(pos);
                }else {
                    for (int i=0;i<bottomlist.size();i++){
                        if(pos.getGoods_id().equals(bottomlist.get(i).getGoods_id())){
                            bottomlist.remove(i);
                        }
                    }
          }
          // Passes the same list object each time, and the strip redraws from it.
          bottomAdapter.setNewData(bottomlist);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the keyword field only; the goods already listed stay.
                etKey.setText("");
            }
        });
    }
    public double max;
    public String merchanid;
    public boolean type2;
    List<ChooseShopgoodsbean.ListBean> afterSaleList = new ArrayList<>();

    /**
     * One parameter map is shared by all requests. Only the search and goodsinfo paths clear it;
     * other codes add to it, so earlier keys are sent again. After a search, for example, a delete
     * would post name, pagesize and p along with car_ids.
     */
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> xz = new HashMap<>();
    private UserBean userBean;
    private String type = "";
    private String uid = "";
    private String card_id = "";
    private String token = "";
    int initPosition;
    private boolean show=true;
    /**
     * Refreshes userBean from the singleton's field before each request; the reduce and add codes
     * read the user id and token from it. Each URL is Host.hostUrl plus a path and is posted under
     * the same code.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        switch (index) {
            case cardata:
                map.put("pagesize", "20");
                map.put("p","1");
                getDataWithPost(cardata, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case delete:
                //post
                map.put("car_ids", ids);
                getDataWithPost(delete, Host.hostUrl + "/app/Mall/delShopCar", map);
                break;
            case confirm:
                //post
                map.put("car_ids", ids);
                getDataWithPost(confirm, Host.hostUrl + "/app/Order/confirmOrderInfo", map);
                break;
            case reduce:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("pagesize", "20");
                //post
                getDataWithPost(reduce, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;
            case enjoy:
                //post
                getDataWithPost(enjoy, Host.hostUrl + "/App/Mall/goods_class", map);
                break;
            case add:
                //post
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);
                getDataWithPost(add, Host.hostUrl + "/app/Mall/plusShopCar", map);
                break;
            case goodsinfo:
                // Clearing the map means only class_uuid is sent for a category's goods.
                map.clear();
                map.put("class_uuid",class_id);
                getDataWithPost(goodsinfo, Host.hostUrl + "/App/merchant/merchants_class_goods", map);
                break;
            case insertcar:
                getDataWithPost(insertcar, Host.hostUrl + "/App/Mall/insertShopCar", map);
                break;
        }
    }
    @Override
    protected void doFailed(int what, int index, String response) {
        // A failure only stops the spinner. The null check covers replies that arrive after
        // onDestroyView has unbound the views.
        super.doFailed(what, index, response);
        if (rvRecommend != null)
            rvRecommend.setRefreshing(false);

    }



    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case cardata:
                // Search results are read through getGoodsBean, while category goods use getList
                // on the same bean class.
                ChooseShopgoodsbean searchResult = new Gson().fromJson(response, ChooseShopgoodsbean.class);
                adapter1.clear();
                adapter1.addAll(searchResult.getGoodsBean());
                adapter1.notifyDataSetChanged();

                break;
            case delete:
                // After a delete, the search is repeated with whatever the map still holds.
                startRequestData(cardata);
                break;
            case confirm:
                break;
            case reduce:
                break;
            case enjoy:
                // TypeToken keeps the generic list type so Gson can build Classshopbean items.
                // Each tab gets a tab_viewitem view titled with its category name.
                bean = new Gson().fromJson(response,new TypeToken<List<Classshopbean>>() {}.getType());
                for (Classshopbean item : bean) {
                    View tabView = View.inflate(getContext(), R.layout.tab_viewitem, null);
                    ((TextView) tabView.findViewById(R.id.tv_title)).setText(item.getClass_name());
                    tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
                }
                // no tab exists when the category list is empty
                if (tabLayout.getTabAt(0) != null) {
                    // This makes the first category the selected tab; the tab listener is what
                    // loads a category's goods.
                    tabLayout.getTabAt(0).select();
                }
                break;
            case add:
                break;
            case goodsinfo:
                // Stops the spinner started by tab selection or pull-to-refresh.
                rvRecommend.setRefreshing(false);
                Log.e("tags", response);
                chooseShopgoodsbean = new Gson().fromJson(response, ChooseShopgoodsbean.class);
                onMaybeEnjoy(chooseShopgoodsbean);
                break;
            case insertcar:
                onAddCart(response);
                break;
        }
    }
    private ChooseGoodsBottomAdapter bottomAdapter;

    /**
     * 添加购物车
     *
     */
    public void onAddCart(String code) {
        // Posts FirstEvent "1" to other EventBus subscribers, then shows the raw response text as
        // a toast.
        EventBus.getDefault().post(new FirstEvent("1"));

        ToastUtils.showToast(getContext().getApplicationContext(), code);

    }

    private GoodsInfoBean goodsInfoBean;

    /**
     * Stores the goods so that showCartDialog can put it in the dialog's arguments, opened in mode
     * 1.
     */
    public void onGetGoodsInfo(GoodsInfoBean bean) {
        goodsInfoBean = bean;
        showCartDialog(1);
    }

    /**
     * Arguments are replaced on every call. If the dialog is already added it is dismissed,
     * otherwise it is shown, so repeated calls toggle it.
     */
    private void showCartDialog(int type) {
        Bundle args = new Bundle();
        args.putParcelable("GoodsInfoBean", goodsInfoBean);
        args.putInt("addOrBuy", type);
        carDialogFragment.setArguments(args);
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {
            carDialogFragment.show(getChildFragmentManager(), "carDialogFragment");
        }
    }

    private ERROEDialogFragment dialogFragment;

    /**
     * Replaces the list contents with the goods from a goodsinfo response.
     */
    public void onMaybeEnjoy(ChooseShopgoodsbean list) {
            adapter1.clear();
            adapter1.addAll(list.getList());
            adapter1.notifyDataSetChanged();
    }

    private String userid;

    public void initData() {

    }

    Unbinder unbinder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        // Inflated without a parent; the container is not used.
        return inflater.inflate(R.layout.fragment_chooseshop, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initUI, which reads the bound fields; context is also set
        // before initUI uses it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context=getActivity();
        // Argument values override the fields set by newanotherinstance, so a recreated fragment
        // gets them back.
        if (getArguments() != null) {
            merchanid = getArguments().getString("id");
            type2 = getArguments().getBoolean("IS_LIVE");
        }
        initUI();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields once the view is gone; the null check in doFailed relies
        // on this.
        unbinder.unbind();
    }

}
