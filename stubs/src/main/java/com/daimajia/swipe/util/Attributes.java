// Stand-in for AndroidSwipeLayout's Attributes (com.daimajia.swipe.util.Attributes), which no
// registry serves: how many rows of a swipe adapter may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
