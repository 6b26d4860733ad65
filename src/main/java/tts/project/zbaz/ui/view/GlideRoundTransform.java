/*
 * Lets code in this package use the rounded-corner transform, passing the context and dp radius
 * straight through.
 */
package tts.project.zbaz.ui.view;

import android.content.Context;

/**
 * The same rounded corners as tts.project.zbaz.view.glide.GlideRoundTransform.
 */
public class GlideRoundTransform extends tts.project.zbaz.view.glide.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
