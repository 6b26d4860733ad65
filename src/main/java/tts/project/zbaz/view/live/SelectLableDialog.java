/*
 * A dialog fragment that shows two sets of tag chips and keeps a running selection of tags.
 * setData must be called before the view is created, because onCreateView builds the chips from
 * the recommended and history lists and fills the chosen line from the tags already added. Each
 * chip tap goes through toggle, which edits the selection by name and redraws the chosen line. 确定
 * passes a copy of the selection to the listener and closes the dialog.
 */
package tts.project.zbaz.view.live;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.SearchTagBean;

/**
 * Picks a pre-broadcast's tags from the recommended ones and the history: a tap on a tag adds it
 * or takes it off, 确定 hands the chosen tags back.
 */
public class SelectLableDialog extends DialogFragment {
    /**
     * The selection, owned by this fragment: setData copies the caller's tags into it instead of
     * keeping the caller's list.
     */
    private final List<SearchTagBean> added = new ArrayList<>();
    private List<SearchTagBean> recommended;
    private List<SearchTagBean> history;
    private onClickListener listener;
    private TextView chosen;

    public interface onClickListener {
        void ok(List<SearchTagBean> addList);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchTagBean> added, List<SearchTagBean> recommended, List<SearchTagBean> history) {
        this.added.clear();
        if (added != null) {
            this.added.addAll(added);
        }
        // Kept by reference and read only when the view is built; a null list produces no chips.
        this.recommended = recommended;
        this.history = history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_lable, container, false);
        chosen = (TextView) view.findViewById(R.id.tv_chosen);
        fill((FlexboxLayout) view.findViewById(R.id.flex_recommended), recommended);
        fill((FlexboxLayout) view.findViewById(R.id.flex_history), history);
        showChosen();
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes a copy, so later changes to the fragment's own list do not reach the
                    // list the listener received.
                    listener.ok(new ArrayList<>(added));
                }
                dismiss();
            }
        });
        return view;
    }

    private void fill(FlexboxLayout layout, List<SearchTagBean> tags) {
        if (tags == null) {
            return;
        }
        for (final SearchTagBean tag : tags) {
            // Inflated with the container as parent but not attached, so the item gets the
            // container's layout params; the chip is added explicitly below.
            TextView chip = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_lable, layout, false);
            chip.setText(tag.getName());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each chip captures its own tag, so a name that appears in both lists toggles
                    // one shared entry.
                    toggle(tag);
                }
            });
            layout.addView(chip);
        }
    }

    private void toggle(SearchTagBean tag) {
        // Matches by name, not by object, so a tag passed to setData and a chip with the same name
        // count as the same tag.
        for (SearchTagBean bean : added) {
            if (bean.getName().equals(tag.getName())) {
                // Returning right after the removal ends the loop before its iterator is used
                // again; that is what keeps the for-each from failing on the changed list.
                added.remove(bean);
                showChosen();
                return;
            }
        }
        added.add(tag);
        showChosen();
    }

    private void showChosen() {
        List<String> names = new ArrayList<>();
        for (SearchTagBean bean : added) {
            names.add(bean.getName());
        }
        // Joins names with two spaces: choosing 美食 and then 穿搭 shows "美食  穿搭", and an empty
        // selection shows an empty line.
        chosen.setText(TextUtils.join("  ", names));
    }
}
