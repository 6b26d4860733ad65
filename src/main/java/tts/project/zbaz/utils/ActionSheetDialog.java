/*
 * Builds a bottom-anchored dialog whose content is a vertical list of centred text rows. builder
 * must be called first, because it creates the dialog and the container that every other method
 * uses. setTitle and addSheetItem then append rows in call order, and show appends the 取消 row last
 * before showing the dialog. Tapping an item reports its index to its listener and dismisses the
 * dialog.
 */
package tts.project.zbaz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen under a title, with 取消 below them.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    /**
     * getName returns the colour string that Color.parseColor reads for the item text.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    /**
     * Each row is appended to the container, so row order equals call order.
     */
    private TextView row(String text, String color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(Color.parseColor(color));
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        row.setPadding(0, 30, 0, 30);
        content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title row is smaller and grey, but it still counts as a child of the container.
        row(title, "#8F8F8F").setTextSize(13);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is the number of rows already present. With a title, the first item gets 1 and
        // the second gets 2; without a title, they get 0 and 1.
        final int which = content.getChildCount();
        row(text, color.getName()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Each call adds another 取消 row, so calling show twice leaves two such rows.
     */
    public void show() {
        row("取消", "#000000").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
