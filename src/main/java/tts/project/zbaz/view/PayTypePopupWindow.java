/*
 * Builds a focusable popup whose content is a vertical list of two rows: 免费 with id 0 and 付费 with
 * id 1. The popup shows itself under the anchor view as soon as it is constructed. Tapping a row
 * passes its PayTypeBean to the listener and then dismisses the popup.
 */
package tts.project.zbaz.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * The pay types of a pre-broadcast under the view it opens from; a tap hands the type back.
 */
public class PayTypePopupWindow extends PopupWindow {

    public static class PayTypeBean {
        /**
         * The id has no getter, so only code in this file can read it.
         */
        private final String id;
        private final String text;

        public PayTypeBean(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public interface onItemClickListener {
        void typeClick(PayTypeBean item);
    }

    public PayTypePopupWindow(Activity activity, View anchor, final onItemClickListener listener) {
        // Passing true makes the popup focusable, so it takes key input such as the back key.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // A transparent background drawable is set so the popup reacts to outside taps and back
        // presses.
        setBackgroundDrawable(new ColorDrawable(0));
        PayTypeBean[] types = {new PayTypeBean("0", "免费"), new PayTypeBean("1", "付费")};
        for (final PayTypeBean type : types) {
            TextView row = new TextView(activity);
            row.setText(type.getText());
            // The padding is in pixels.
            row.setPadding(40, 24, 40, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.typeClick(type);
                    dismiss();
                }
            });
            list.addView(row);
        }
        // The constructor shows the popup itself, so callers need not show it.
        showAsDropDown(anchor);
    }
}
