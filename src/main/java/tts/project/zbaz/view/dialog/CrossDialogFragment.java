/*
 * A confirmation dialog fragment set up through chained setters before it is shown. The title and
 * button text are read only when the view is created, and the layout's content area is hidden. The
 * submit button runs the optional listener and then dismisses; the cancel button only dismisses.
 */
package tts.project.zbaz.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * Asks to confirm with a title and one button; the button calls the listener and closes.
 */
public class CrossDialogFragment extends DialogFragment {
    private String btText;
    private String title;
    private onClickListener listener;

    public interface onClickListener {
        void click();
    }

    /**
     * Setters return the fragment for chaining. A value set after onCreateView has run does not
     * reach the view that is already built.
     */
    public CrossDialogFragment setBtText(String btText) {
        this.btText = btText;
        return this;
    }

    public CrossDialogFragment setTitlt(String title) {
        this.title = title;
        return this;
    }

    public CrossDialogFragment setOnClickListener(onClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_commom, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.submit)).setText(btText);
        // Hidden so that only the title and the buttons show.
        view.findViewById(R.id.content).setVisibility(View.GONE);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, submit just closes the dialog like
                // cancel does.
                if (listener != null) {
                    listener.click();
                }
                // Dismisses only after the listener returns, so the callback runs while the
                // fragment is still attached.
                dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
