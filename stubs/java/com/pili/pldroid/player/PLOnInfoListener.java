// Stand-in for PLDroidPlayer (a video renderer that cannot be had here).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
