// Stand-in for Facebook Audience Network com.facebook.ads.AdSettings: test mode, off by default (no network here).
package com.facebook.ads;

public final class AdSettings {
    static boolean testMode;

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
