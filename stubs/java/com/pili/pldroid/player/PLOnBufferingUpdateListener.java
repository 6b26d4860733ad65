// Stand-in for PLDroidPlayer (a video renderer that cannot be had here).
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
