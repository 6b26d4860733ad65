/*
 * Bottom-sheet prompt that asks the user to pay, in one of two modes chosen by type. With "2" it
 * charges per minute, shows the minutes row and reads a minute count; with "1" it charges per
 * session and hides that row. The chained setters store their value and touch a view only when it
 * is already bound. onCreateView then reapplies the stored title, type and content, so the setters
 * may be called before the sheet is shown. Typing minutes updates the diamond total, and both
 * buttons report to onClickListener and then dismiss.
 */
package tts.project.zbaz.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.utils.ToastUtils;

public class PromptPayDialogFragment extends BottomSheetDialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_line1)
    View bgLine1;
    @BindView(R.id.tv_apy_num)
    TextView tvApyNum;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.constraintLayout_time)
    ConstraintLayout constraintLayoutTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_diamond_num)
    EditText etDiamondNum;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.constraintLayout_cost)
    ConstraintLayout constraintLayoutCost;
    @BindView(R.id.bt_immediate_payment)
    Button btImmediatePayment;
    @BindView(R.id.bt_exit_live)
    Button btExitLive;
    Unbinder unbinder;
    private onClickListener onClickListener;
    private LiveBean liveBean;
    private int payNum;
    private String type;
    private String title;
    private String content;

    /**
     * Each setter returns this, so a caller can configure the dialog in one chain before showing
     * it.
     */
    public PromptPayDialogFragment setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
        return this;
    }

    public PromptPayDialogFragment setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Null checks cover calls made before onCreateView binds the views or after onDestroyView
     * unbinds them; any type other than "1" or "2" changes no visibility.
     */
    public PromptPayDialogFragment setType(String type) {
        this.type = type;
        if ("2".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public PromptPayDialogFragment setContent(String content) {
        this.content = content;
        // Reads the stored type, so setContent must follow setType for the text to update
        // immediately; otherwise the text is only set in onCreateView.
        if ("2".equals(type)) {
            if (tvApyNum != null) {
                tvApyNum.setText("每分钟" + content);
            }
        } else if ("1".equals(type)) {
            if (tvApyNum != null) {
                tvApyNum.setText("该场次需支付" + content);
            }
        }
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_prompt_pay, null);
        // Binding has to come first, because etNum and the other fields are null until
        // ButterKnife.bind fills them.
        unbinder = ButterKnife.bind(this, view);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as after deleting all digits, leaves the diamond total as it
                // was.
                if (s.length() != 0) {
                    // Assumes the field holds only digits; parseInt throws on any other text or on
                    // a value beyond int range.
                    int num = Integer.parseInt(s.toString());
                    if (num == 0) {
                        // A zero entry is rewritten to "1", and that setText re-enters this
                        // watcher with the new text.
                        etNum.setText("1");
                    }
                    // The total is payNum times the minutes; for example payNum 5 and 3 minutes
                    // shows 15.
                    etDiamondNum.setText("" + payNum * num);
                }
            }
        });
        // Starts the total at "0" before any minutes are typed; this edits etDiamondNum, so the
        // etNum watcher is not triggered.
        etDiamondNum.setText("0");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Repeats the setType and setContent view updates, because those setters may have run
        // while the views were still null.
        if ("2".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.VISIBLE);
            }
            if (tvApyNum != null) {
                tvApyNum.setText("每分钟" + content);
            }
        } else if ("1".equals(type)) {
            if (constraintLayoutTime != null) {
                constraintLayoutTime.setVisibility(View.GONE);
            }
            if (tvApyNum != null) {
                tvApyNum.setText("该场次需支付" + content);
            }
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, after which the setters' null checks skip their view updates.
        unbinder.unbind();
    }


    @OnClick({R.id.bt_immediate_payment, R.id.bt_exit_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_immediate_payment:
                // Only per-minute mode needs a minute count; an empty field shows a toast and
                // returns before dismiss, so the sheet stays open.
                if ("2".equals(type)) {
                    if (TextUtils.isEmpty(etNum.getText().toString())) {
                        ToastUtils.show(getContext().getApplicationContext(), "请输入分钟数");
                        return;
                    }
                }
                if (onClickListener != null) {
                    // The listener gets the minutes entered, not the diamond total; type "1" has
                    // no minutes and pays for the one session.
                    onClickListener.pay("1".equals(type) ? 1 : Integer.parseInt(etNum.getText().toString()));
                }
                // Dismisses whether or not a listener was registered.
                dismiss();
                break;
            case R.id.bt_exit_live:
                if (onClickListener != null) {
                    onClickListener.exit();
                }
                dismiss();
                break;
        }
    }

    public PromptPayDialogFragment setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Callback for the two buttons: pay receives the minute count (1 for per-session mode), and
     * exit reports the exit-live button.
     */
    public interface onClickListener {


        void pay(int num);


        void exit();
    }

}
