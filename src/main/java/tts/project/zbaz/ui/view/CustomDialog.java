/*
 * Builds a dialog on the dialog style from the dialog_commom layout. Builder collects a message
 * and up to two button labels with their listeners, and create fills a new CustomDialog with them.
 * Each button is hidden when no label was given; otherwise it forwards its click with the matching
 * DialogInterface button constant.
 */
package tts.project.zbaz.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * A message with a positive and a negative button.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog, so one builder can produce several dialogs with the same
         * content.
         */
        public CustomDialog create() {
            return fill(new CustomDialog(context));
        }

        /**
         * The content view is set first because the findViewById lookups below need the inflated
         * layout.
         */
        protected CustomDialog fill(final CustomDialog dialog) {
            dialog.setContentView(R.layout.dialog_commom);
            ((TextView) dialog.findViewById(R.id.content)).setText(message);
            // submit maps to BUTTON_POSITIVE and cancel to BUTTON_NEGATIVE; this is the which
            // value the listener receives.
            button(dialog, R.id.submit, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.cancel, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void button(final CustomDialog dialog, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // A null label hides the button with GONE, so it takes no space.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button with a label but a null listener does nothing on tap. The dialog is
                    // not dismissed here, so listeners must dismiss it themselves.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
