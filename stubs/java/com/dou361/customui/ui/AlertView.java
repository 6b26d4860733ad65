// Replacement for dou361's AlertView (not served by any registry): an alert with a cancel button
// and further buttons; a tap reports the button's index (-1 for cancel).
package com.dou361.customui.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final AlertDialog.Builder builder;

    /**
     * The style is ignored, and only the first two of destructive then others become buttons, at 0
     * and 1. The library's AlertView draws every button, and an action sheet for that style.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, final OnItemClickListener listener) {
        final String[] buttons = concat(destructive, others);
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (buttons.length > 0) {
            builder.setPositiveButton(buttons[0], click(listener, 0));
        }
        if (buttons.length > 1) {
            builder.setNeutralButton(buttons[1], click(listener, 1));
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, click(listener, CANCELPOSITION));
        }
    }

    private DialogInterface.OnClickListener click(final OnItemClickListener listener, final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        };
    }

    private static String[] concat(String[] a, String[] b) {
        a = a == null ? new String[0] : a;
        b = b == null ? new String[0] : b;
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    public AlertView setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public void show() {
        builder.show();
    }
}
