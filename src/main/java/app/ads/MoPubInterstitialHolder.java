/*
 * Static slot for the one MoPub interstitial shared across activities.
 */
package app.ads;

import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialHolder {

    public static MoPubInterstitial interstitial;
}
