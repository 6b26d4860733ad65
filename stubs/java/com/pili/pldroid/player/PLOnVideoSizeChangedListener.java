// Stand-in for PLDroidPlayer (a video renderer that cannot be had here).
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
