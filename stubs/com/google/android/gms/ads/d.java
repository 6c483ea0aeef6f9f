// Stand-in for the ads SDK's ad request and its builder (the SDK is served by no registry).
package com.google.android.gms.ads;

public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
