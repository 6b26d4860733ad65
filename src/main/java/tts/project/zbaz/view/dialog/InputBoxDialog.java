/*
 * Builds a new bottom-anchored input dialog on each showDialog call and reports the trimmed text
 * through the listener when send is tapped. The listener field is read at tap time, so it may be
 * set before or after the dialog is shown. The returned Dialog lets the caller close it.
 */
package tts.project.zbaz.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import tts.project.zbaz.R;

/**
 * A text box with 发送 at the bottom of the screen; sending hands on the text and closes.
 */
public class InputBoxDialog {
    private final Context context;
    private onClickSendListener listener;

    public interface onClickSendListener {
        void send(String content);
    }

    public InputBoxDialog(Context context) {
        this.context = context;
    }

    public InputBoxDialog setOnClickSendListener(onClickSendListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_input_box);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final EditText input = (EditText) dialog.findViewById(R.id.et_input);
        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so "  hi " is sent as "hi" and whitespace-only input
                // counts as empty.
                String text = input.getText().toString().trim();
                if (text.length() > 0 && listener != null) {
                    listener.send(text);
                }
                // Dismisses whether or not anything was sent, including when the box is empty or
                // no listener is set.
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
