/*
 * Turns one intent into one page. Callers build the intent with
 * BaseActivity.getFragmentIntent(code) and put extras under the key constants here. initView
 * inflates the shared container layout, and fragment() maps the code to the page that fills
 * fragmentContent. The ID extra is read once as a string, and each page converts it as it needs.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.ui.fragment.PlainFragment;
import tts.project.zbaz.ui.fragment.market.AllPreLiveFragment;
import tts.project.zbaz.ui.fragment.market.CarFragment;
import tts.project.zbaz.ui.fragment.market.ChooseShopgoodsFragment;
import tts.project.zbaz.ui.fragment.market.FooterFragment;
import tts.project.zbaz.ui.fragment.market.GoodsInfoFragment;
import tts.project.zbaz.ui.fragment.market.HomeArticleClassFragment;
import tts.project.zbaz.ui.fragment.market.MyInvoiceFragment;
import tts.project.zbaz.ui.fragment.market.OrderPayFragment;
import tts.project.zbaz.ui.fragment.market.ShopFragment;

/**
 * Shows the page that getFragmentIntent(code) names, with the extras it was handed.
 */
public class FragmentContainerActivity extends BaseActivity {
    /**
     * Extra keys shared by callers and fragment(); an extra put under any other string is not
     * read.
     */
    public static final String CODE = "code";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String VALUES = "values";
    public static final String BEAN = "bean";

    /**
     * Page codes. Each case label in fragment() must be distinct, and PLAIN is used when no code
     * extra is present.
     */
    public static final int PLAIN = 0;
    public static final int OTHER_HOME = 1;
    public static final int SHOP = 2;
    public static final int FOOTER = 3;
    public static final int CAR = 4;
    public static final int ORDER_PAY = 5;
    public static final int GOODS_INFO = 6;
    public static final int INVOICE = 7;
    public static final int ARTICLE_CLASS = 8;
    public static final int CHOOSE_GOODS = 264;
    public static final int ADD_GOODS = 292;
    public static final int ALL_PRE_LIVE = 294;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_container);
        // Runs on every onCreate; replace swaps out whatever fragment fragmentContent already
        // holds, so the container shows one page.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, fragment(getIntent())).commit();
    }

    private Fragment fragment(Intent intent) {
        String id = intent.getStringExtra(ID);
        // A missing code reads as PLAIN and goes to the default branch, as does any code with no
        // case.
        switch (intent.getIntExtra(CODE, PLAIN)) {
            case OTHER_HOME:
                return PlainFragment.newInstance("TA的主页", "user_id: " + id);
            case SHOP:
                return ShopFragment.newIntance(id);
            case FOOTER:
                return FooterFragment.newInstance();
            case CAR:
                return CarFragment.newInstances();
            case ORDER_PAY:
                // The BEAN extra must be a ConfirmOrderBean; any other Serializable fails the
                // cast, and a missing extra passes null.
                return OrderPayFragment.newInstance((ConfirmOrderBean) intent.getSerializableExtra(BEAN));
            case GOODS_INFO:
                return GoodsInfoFragment.newInstance(id);
            case INVOICE:
                // Integer.parseInt throws NumberFormatException when ID is absent or not a decimal
                // int: "12" gives 12, but "a1" fails.
                return MyInvoiceFragment.newIntance(Integer.parseInt(id));
            case ARTICLE_CLASS:
                return HomeArticleClassFragment.newInatances();
            case CHOOSE_GOODS:
            // Both codes open the same picker; the IS_LIVE extra defaults to false when missing.
            case ADD_GOODS:
                return ChooseShopgoodsFragment.newanotherinstance(id, intent.getBooleanExtra("IS_LIVE", false));
            case ALL_PRE_LIVE:
                return AllPreLiveFragment.newInstance("", "");
            default:
                // Default page: the TITLE string and the VALUES string array as handed in, either
                // of which is null when not supplied.
                return PlainFragment.newInstance(intent.getStringExtra(TITLE), intent.getStringArrayExtra(VALUES));
        }
    }
}
