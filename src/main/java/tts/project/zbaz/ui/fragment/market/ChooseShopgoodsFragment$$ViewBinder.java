/*
 * Assigns each view from the fragment's layout to the matching field of a ChooseShopgoodsFragment
 * and returns an unbinder that later sets those fields back to null. For each id, bind finds the
 * view with findRequiredView and then casts it with castView to the field's declared type. The
 * unbinder keeps the fragment only until unbind is first called, and a second call throws.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.easyrecyclerview.EasyRecyclerView;

import tts.project.zbaz.R;

public class ChooseShopgoodsFragment$$ViewBinder<T extends ChooseShopgoodsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup through an overridable hook, and it is
        // returned only after all fifteen fields are set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field description goes into the error that ButterKnife raises when the id is
        // not found in the layout.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        // castView casts the view to the type of the field it is assigned to, such as TabLayout
        // here.
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
        target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.ivLeft2, "field 'ivLeft2'");
        target.ivLeft2 = finder.castView(view, R.id.ivLeft2, "field 'ivLeft2'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
        target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view = finder.findRequiredView(source, R.id.close, "field 'close'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        view = finder.findRequiredView(source, R.id.close2, "field 'close2'");
        target.close2 = finder.castView(view, R.id.close2, "field 'close2'");
        view = finder.findRequiredView(source, R.id.showbottom, "field 'showbottom'");
        target.showbottom = finder.castView(view, R.id.showbottom, "field 'showbottom'");
        // The id and the field name differ here: the view with id edit_search fills the field
        // etKey.
        view = finder.findRequiredView(source, R.id.edit_search, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.edit_search, "field 'etKey'");
        view = finder.findRequiredView(source, R.id.edit_search2, "field 'etKey2'");
        target.etKey2 = finder.castView(view, R.id.edit_search2, "field 'etKey2'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.btn_search2, "field 'btnSearch2'");
        target.btnSearch2 = finder.castView(view, R.id.btn_search2, "field 'btnSearch2'");
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.bottom_left, "field 'bottom_left'");
        target.bottom_left = finder.castView(view, R.id.bottom_left, "field 'bottom_left'");
        view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
        target.relativeLayout5 = finder.castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
        return unbinder;
    }

    /**
     * This protected hook lets a subclass return its own InnerUnbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound fragment so that exactly one unbind call can null out its view fields.
     */
    protected static class InnerUnbinder<T extends ChooseShopgoodsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target becomes null after the first unbind, so repeated calls fail here instead
            // of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the fragment be released and arms the guard above for
            // any later call.
            target = null;
        }

        /**
         * Nulls every field that bind set, in the same order, so the fragment holds no views once
         * its view is destroyed.
         */
        protected void unbind(T target) {

            target.tabLayout = null;

            target.rvRecommend = null;

            target.ivLeft = null;

            target.ivLeft2 = null;

            target.rl_search = null;

            target.close = null;

            target.close2 = null;

            target.showbottom = null;

            target.etKey = null;

            target.etKey2 = null;

            target.btnSearch = null;

            target.btnSearch2 = null;

            target.commit = null;

            target.bottom_left = null;

            target.relativeLayout5 = null;

        }
    }
}
