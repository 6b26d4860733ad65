/*
 * A subclass and builder whose only job is to make the shared dialog builder return this market
 * type.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;

/**
 * The market's name for the message dialog of tts.project.zbaz.ui.view.CustomDialog, built with
 * onCreate().
 */
public class CustomDialog extends tts.project.zbaz.ui.view.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder extends tts.project.zbaz.ui.view.CustomDialog.Builder {
        private final Context context;

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        public CustomDialog onCreate() {
            // The cast relies on fill returning the same dialog it was given.
            return (CustomDialog) fill(new CustomDialog(context));
        }
    }
}
