// Stand-in for Facebook Audience Network com.facebook.ads.Ad: an ad unit that loads and is destroyed.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
