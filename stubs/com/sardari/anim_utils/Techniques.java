// Stand-in for Techniques of the anim_utils library (com.sardari.anim_utils, not served by any
// registry): the named view animations the app plays.
package com.sardari.anim_utils;

public enum Techniques {
    BounceIn,
    Pulse
}
