package tts.project.zbaz.ui.common;

import android.view.View;
import android.widget.TextView;

public class UIHelper {

    /**
     * Shows the user's level as "Lv.N", or hides the label when there is none.
     */
    public static void showLv(String grade, TextView tv) {
        if (grade == null || grade.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("Lv." + grade);
        }
    }
}
