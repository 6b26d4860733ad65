/*
 * Shows the goods' name and price, a radio button per specification, a number stepper and a
 * confirm button. Tapping a specification only passes its id and the mode to the listener. The
 * chosen specification's id, price and stock are set only when a SpecificationBean arrives on
 * EventBus, and it is received only between onStart and onStop. Confirm is refused until such an
 * event has set specificationId. After that, confirm passes the number and the specification id to
 * OnPay and closes the dialog.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.SpecificationBean;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Picks a goods' specification and number, then adds it to the cart (addOrBuy 1) or buys it
 * (addOrBuy 2). The chosen specification's price and stock come back on EventBus.
 */
public class CarDialogFragment extends DialogFragment {
    private SelectListener listener;
    /**
     * Null until onSpecification has run; the confirm button checks it.
     */
    private String specificationId;
    /**
     * Kept at 1 or more by the minus button; the plus button raises it by one per tap.
     */
    private int num = 1;
    private TextView price;
    private TextView stock;

    public interface SelectListener {
        void OnSelectListener(String ids, int type);

        void OnPay(String goods_num, String specification_id, int type);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means an event posted while the
        // dialog is stopped is not delivered here, and the specification stays unset.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car, container, false);
        GoodsInfoBean goods = getArguments().getParcelable("GoodsInfoBean");
        final int type = getArguments().getInt("addOrBuy");
        // Reset on every view creation, so a rebuilt view starts with no specification and a count
        // of 1 rather than values from an earlier showing.
        specificationId = null;
        num = 1;
        price = (TextView) view.findViewById(R.id.tv_price);
        stock = (TextView) view.findViewById(R.id.tv_stock);
        final TextView number = (TextView) view.findViewById(R.id.tv_num);
        ((TextView) view.findViewById(R.id.tv_name)).setText(goods.getGoods_name());
        price.setText("￥" + goods.getGoods_now_price());
        RadioGroup specs = (RadioGroup) view.findViewById(R.id.rg_spec);
        // With no specification list no buttons are added, and confirm stays blocked unless a
        // SpecificationBean event is posted from elsewhere.
        if (goods.getSpecification() != null) {
            for (final SpecificationBean spec : goods.getSpecification()) {
                RadioButton button = new RadioButton(getContext());
                button.setText(spec.getName());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the id goes out. The price, the stock and the selection used by
                        // confirm change when the matching SpecificationBean comes back through
                        // onSpecification.
                        listener.OnSelectListener(spec.getSpecification_id(), type);
                    }
                });
                specs.addView(button);
            }
        }
        number.setText(String.valueOf(num));
        view.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.max holds the floor: at 1, 1 - 1 = 0 becomes 1 again.
                num = Math.max(1, num - 1);
                number.setText(String.valueOf(num));
            }
        });
        view.findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                number.setText(String.valueOf(num));
            }
        });
        TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        // Mode 1 gets the add-to-cart label and any other value gets the buy label; the same value
        // is forwarded to both listener methods.
        ok.setText(type == 1 ? "加入购物车" : "立即购买");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specificationId == null) {
                    ToastUtils.show(getContext(), "请选择规格");
                    return;
                }
                // The count goes out as a string; for example, 3 becomes "3".
                listener.OnPay(String.valueOf(num), specificationId, type);
                dismiss();
            }
        });
        return view;
    }

    @Subscribe
    public void onSpecification(SpecificationBean bean) {
        specificationId = bean.getSpecification_id();
        price.setText("￥" + bean.getPrice());
        stock.setText("库存" + bean.getStock());
    }
}
