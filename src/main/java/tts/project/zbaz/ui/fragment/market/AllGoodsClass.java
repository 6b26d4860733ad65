/*
 * Builds one text row per category from the "ShopClassBean" list in the arguments, then reports a
 * tapped row to the registered listener and dismisses itself. The arguments must carry that list
 * before the view is created. The listener must be set through setOnClickListener before any row
 * is tapped.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShopClassBean;

/**
 * A shop's goods categories; a tap hands the category and its position back and closes the list.
 */
public class AllGoodsClass extends DialogFragment {
    private onClickListener listener;

    public interface onClickListener {
        void onclick(ShopClassBean bean, int position);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_all_goods_class, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.ll_class);
        // The list is read again on every view creation, so a recreated dialog rebuilds the same
        // rows. An empty list leaves the container with no rows.
        ArrayList<ShopClassBean> classes = getArguments().getParcelableArrayList("ShopClassBean");
        for (int i = 0; i < classes.size(); i++) {
            final ShopClassBean bean = classes.get(i);
            // Copied into a final local so each click handler keeps its own index. For example,
            // the third row reports 2.
            final int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.item_lable, list, false);
            row.setText(bean.getClass_name());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the choice first, and only then does the dialog close.
                    listener.onclick(bean, position);
                    dismiss();
                }
            });
            list.addView(row);
        }
        return view;
    }
}
