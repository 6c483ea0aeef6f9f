// Stand-in for the ads SDK's banner size (the SDK is served by no registry): width and height in dp.
package com.google.android.gms.ads;

public class e {
    public static final e e = new e(320, 50);
    public static final e g = new e(320, 100);
    public static final e i = new e(300, 250);

    final int width;
    final int height;

    e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
