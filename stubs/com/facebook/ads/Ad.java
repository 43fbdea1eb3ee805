// Stand-in for Facebook Audience Network com.facebook.ads.Ad: the ad type handed to AdListener callbacks.
package com.facebook.ads;

public interface Ad {
}
