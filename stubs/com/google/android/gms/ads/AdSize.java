// Stand-in for the ads SDK: a banner's size in dp; -1 fills the width.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Height is fixed at 50 here, while the SDK's smart banner height adapts to the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
