/*
 * Subclasses the external round image view and adds nothing; both constructors forward unchanged,
 * the attribute one serving XML inflation.
 */
package tts.moudle.api.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view for avatars.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
