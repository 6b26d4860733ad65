/*
 * Takes a ConfirmOrderBean from the arguments, lists its goods under each merchant, and keeps the
 * chosen coupon and invoice in fields that showSum redraws after each change. The coupon comes
 * from a ChooseCouponFragment callback and the invoice from the invoice screen's activity result.
 * Paying posts the order number, coupon id and invoice id, then hands the returned charge to
 * Ping++. The payment result comes back through onActivityResult.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.InvoiceListBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The order page: the goods and sum of a confirmed order, a coupon, an invoice, and payment.
 */
public class OrderPayFragment extends BaseFragment {
    /**
     * PAY is the request code for getDataWithPost. REQUEST_INVOICE is an activity request code and
     * must differ from Pingpp.REQUEST_CODE_PAYMENT, because onActivityResult tells the two apart
     * by it.
     */
    public static final int PAY = 0;
    public static final int REQUEST_INVOICE = 1;
    private ConfirmOrderBean bean;
    /**
     * Null means no coupon; a null invoice likewise means no invoice. Both start null.
     */
    private ConfirmOrderBean.CouponBean coupon;
    private InvoiceListBean invoice;
    private TextView couponView;
    private TextView invoiceView;
    private TextView sumView;
    private TextView resultView;

    public static OrderPayFragment newInstance(ConfirmOrderBean bean) {
        OrderPayFragment fragment = new OrderPayFragment();
        Bundle args = new Bundle();
        // Stored as Serializable, so ConfirmOrderBean and the beans it holds must be serializable.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_order_pay, container, false);
        // The other methods read this field, so initView must have run before showSum, the click
        // handlers or a payment request.
        bean = (ConfirmOrderBean) getArguments().getSerializable("bean");
        ((TextView) view.findViewById(R.id.tv_title)).setText("确认订单");
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For example, merchant "A" with goods "Tea" at 5, count 2, gives "A\nTea  ￥5 x2". The
        // trim then drops the final newline.
        StringBuilder goods = new StringBuilder();
        for (ConfirmOrderBean.ListBean list : bean.getList()) {
            goods.append(list.getMerchants_name()).append('\n');
            for (ConfirmOrderBean.ListBean.GoodsBean item : list.getGoods()) {
                goods.append(item.getGoods_name()).append("  ￥").append(item.getGoods_now_price()).append(" x").append(item.getGoods_num()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.tv_goods)).setText(goods.toString().trim());
        couponView = (TextView) view.findViewById(R.id.tv_coupon);
        invoiceView = (TextView) view.findViewById(R.id.tv_invoice);
        sumView = (TextView) view.findViewById(R.id.tv_sum);
        resultView = (TextView) view.findViewById(R.id.tv_result);
        // The first draw shows no coupon and no invoice.
        showSum();
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets every coupon of the order. A choice replaces the field and
                // redraws. The child fragment manager ties the dialog to this fragment.
                ChooseCouponFragment.newInstance().setContext(getContext()).setData(bean.getCoupon())
                        .setSelectReasonOnclickListener(new ChooseCouponFragment.SelectReasonOnclickListener() {
                            @Override
                            public void ok(ConfirmOrderBean.CouponBean chosen) {
                                coupon = chosen;
                                showSum();
                            }
                        }).show(getChildFragmentManager(), "ChooseCouponFragment");
            }
        });
        invoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invoice screen in select mode, with the mode number passed as a string
                // in the ID extra. Its answer returns under REQUEST_INVOICE.
                startActivityForResult(getFragmentIntent(FragmentContainerActivity.INVOICE)
                        .putExtra(FragmentContainerActivity.ID, String.valueOf(MyInvoiceFragment.SELECT)), REQUEST_INVOICE);
            }
        });
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(PAY);
            }
        });
        return view;
    }

    private void showSum() {
        // The coupon and invoice labels are refreshed along with the sum.
        couponView.setText(coupon == null ? "优惠券：不使用" : "优惠券：" + coupon.getTitle() + " -￥" + coupon.getMoney());
        invoiceView.setText(invoice == null ? "发票：不开发票" : "发票：" + invoice.getInvoice_up());
        // Always starts from the order's own sum, so changing the coupon never subtracts twice.
        // Sum "30" with coupon "5" gives 25; with coupon "50" it gives -20, which is clamped to 0.
        BigDecimal sum = new BigDecimal(bean.getSum());
        if (coupon != null) {
            sum = sum.subtract(new BigDecimal(coupon.getMoney())).max(BigDecimal.ZERO);
        }
        sumView.setText("合计：￥" + sum.toPlainString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the invoice, so cancelling keeps the old choice. An OK without
        // "invoice_content" clears it.
        if (requestCode == REQUEST_INVOICE && resultCode == Activity.RESULT_OK) {
            String content = data == null ? null : data.getStringExtra("invoice_content");
            invoice = content == null ? null : new Gson().fromJson(content, InvoiceListBean.class);
            showSum();
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && data != null) {
            resultView.setText("success".equals(data.getStringExtra("pay_result")) ? "支付成功" : "支付未完成：" + data.getStringExtra("error_msg"));
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean == null) {
            startLogin();
            return;
        }
        // A new map per request, so no keys carry over between payments.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("order_no", bean.getOrder_no());
        // Empty strings stand for no coupon and no invoice.
        map.put("coupon_id", coupon == null ? "" : coupon.getCoupon_id());
        map.put("invoice_id", invoice == null ? "" : invoice.getId());
        // The payment channel is fixed here.
        map.put("channel", "alipay");
        getDataWithPost(PAY, Host.hostUrl + "/app/Pingxx/ping2", map);
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        if (what == PAY) {
            // The reply is parsed only for the summary line. The raw JSON string itself goes to
            // Pingpp.createPayment, which starts the payment and returns its result to
            // onActivityResult.
            PingPayBean charge = new Gson().fromJson(result, PingPayBean.class);
            resultView.setText("订单 " + charge.getOrder_no() + "  ￥" + charge.getAmount());
            Pingpp.createPayment(this, result);
        }
    }
}
