/*
 * A full-screen dialog anchored to the bottom that lists coupons and reports the one the user
 * picked. Callers get it from newInstance, then chain setContext, setData and
 * setSelectReasonOnclickListener before showing it. onCreateView inflates the layout, binds the
 * views, sizes the window and builds the adapter from the stored context and list, so those
 * setters must run before the view is created. Tapping an item highlights it and remembers it.
 * Confirm passes the remembered coupon to the listener only when both exist, and either button
 * dismisses the dialog.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;

public class ChooseCouponFragment extends DialogFragment {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycleView)
    EasyRecyclerView recycleView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    Unbinder unbinder;
    private Context context;
    private List<ConfirmOrderBean.CouponBean> couponList;
    private SelectReasonOnclickListener onclickListener;
    private ChooseCouponAdapter adapter;
    /**
     * This is the last coupon tapped. It stays null until an item is clicked; if the user confirms
     * before that, the dialog just closes without calling the listener.
     */
    private ConfirmOrderBean.CouponBean bean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and click listeners bound in onCreateView, so the unbinder must have
        // been set there first.
        unbinder.unbind();
    }

    public ChooseCouponFragment setSelectReasonOnclickListener(SelectReasonOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
        return this;
    }

    public static ChooseCouponFragment newInstance() {

        Bundle args = new Bundle();
        ChooseCouponFragment fragment = new ChooseCouponFragment();
        // The argument bundle stays empty, because the list, context and listener all arrive
        // through the chained setters.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLayout();
        initViews();
        return view;


    }

    public ChooseCouponFragment setData(List<ConfirmOrderBean.CouponBean> couponList) {
        this.couponList = couponList;
        return this;
    }

    public ChooseCouponFragment setContext(Context context) {
        this.context = context;
        return this;
    }

    private void setLayout() {
        // Needs the dialog's window. Zero decor padding plus MATCH_PARENT width and height let the
        // layout fill the screen. Bottom gravity anchors it. dimAmount 0 removes the default dim,
        // and the translucent background color shows instead.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.black_transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);
    }

    private void initViews() {

        // The adapter uses whatever context and list were set beforehand. If setData was never
        // called, the list passed in is null.
        adapter = new ChooseCouponAdapter(context, couponList);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is recorded first, then every row is redrawn so the old
                // highlight clears. The coupon is then read back from the adapter at that same
                // position.
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
                bean = adapter.getItem(position);
            }
        });

    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // Both checks are needed: no listener means nobody to tell, and a null bean means
                // no coupon was tapped. In either case the dialog still dismisses.
                if (onclickListener != null &&  bean != null) {
                    onclickListener.ok(bean);
                }
                dismiss();
                break;
        }
    }

    public interface SelectReasonOnclickListener {
        void ok(ConfirmOrderBean.CouponBean bean);
    }
}
