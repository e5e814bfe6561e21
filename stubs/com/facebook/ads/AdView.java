package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's banner view (com.facebook.ads.AdView), which can't be
 * had here. A plain, empty view: loadAd() never fills it.
 */
public class AdView extends FrameLayout {

  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
  }

  public void loadAd() {
  }
}
