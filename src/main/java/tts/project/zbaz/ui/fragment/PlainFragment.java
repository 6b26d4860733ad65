/*
 * Stores a title and a string array in the arguments bundle. initView reads them back to fill the
 * title and a text view with one value per line, and the back icon passes to the activity's back
 * handling.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tts.project.zbaz.R;

/**
 * A page the app names but does not describe: its title, a back button and the values it was
 * handed.
 */
public class PlainFragment extends BaseFragment {

    public static PlainFragment newInstance(String title, String... values) {
        PlainFragment fragment = new PlainFragment();
        fragment.setArguments(arguments(title, values));
        return fragment;
    }

    /**
     * Protected so subclasses, such as the chat page, build the same bundle keys in their own
     * factories.
     */
    protected static Bundle arguments(String title, String... values) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("values", values);
        return args;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        String[] values = args.getStringArray("values");
        ((TextView) view.findViewById(R.id.tv_values)).setText(values == null ? "" : TextUtils.join("\n", values));
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
