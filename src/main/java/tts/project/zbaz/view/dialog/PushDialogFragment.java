/*
 * Bottom sheet offering four choices: live, prelive, video and ercode. Butter Knife binds the
 * views when onCreateView runs and unbinds them in onDestroyView. Each tap forwards to the
 * matching method of the registered onClickListener, if there is one, and then closes the sheet.
 */
package tts.project.zbaz.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;

public class PushDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    Unbinder unbinder;
    private onClickListener onClickListener;

    /**
     * Plain factory that passes no arguments; the listener is supplied through setOnClickListener.
     */
    public static PushDialogFragment newInstances() {
        return new PushDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_push, null);
        // Binds the fields and wires the four option clicks to onViewClicked; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners once the view is gone; calling unbind again
        // would throw.
        unbinder.unbind();
    }

    /**
     * The four ids are handled by one method, which switches on the clicked view's id.
     */
    @OnClick({R.id.tv_live, R.id.tv_prelive, R.id.tv_video, R.id.tv_ercode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live:
                if (onClickListener != null) {
                    onClickListener.live();
                }
                break;
            case R.id.tv_prelive:
                if (onClickListener != null) {
                    onClickListener.prelive();
                }
                break;
            case R.id.tv_video:
                if (onClickListener != null) {
                    onClickListener.video();
                }
                break;
            case R.id.tv_ercode:
                if (onClickListener != null) {
                    onClickListener.ercode();
                }
                break;
        }
        // Runs after every matched or unmatched id, so any tap closes the sheet even without a
        // listener.
        dismiss();
    }

    /**
     * Returns this, so the listener can be set in the same chain as newInstances.
     */
    public PushDialogFragment setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * One callback per option view, called only from onViewClicked.
     */
    public interface onClickListener {
        void ercode();

        void live();
        void prelive();

        void video();
    }

}
