// Stand-in for PLDroidPlayer (a video renderer that cannot be had here): the player's options,
// which the stand-in's views do not use.
package com.pili.pldroid.player;

public class AVOptions {

    public void setInteger(String key, int value) {
    }
}
