/*
 * Shows the dialog_commom layout with a title and a message, and reports taps on submit or cancel
 * to one listener as a boolean.
 */
package tts.project.zbaz.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * A dialog with a title, a message, 确定 and 取消; the listener hears which was tapped.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;
    /**
     * The title is read in onCreate, so setTitle must come before the dialog is first shown to
     * take effect.
     */
    private String title;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Taps outside the dialog do not close it; the back key keeps its default behaviour.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than submit counts as cancel. The dialog is not dismissed here, so
            // the listener decides whether to close it.
            listener.onClick(this, v.getId() == R.id.submit);
        }
    }
}
