// Stand-in for PLDroidPlayer (a video renderer that cannot be had here).
// The same player as PLVideoTextureView, drawn on a surface.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PLVideoTextureView {

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
