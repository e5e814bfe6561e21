/*
 * Attaches a MoPub banner to a given container once it has loaded; BannerAds uses it as the
 * fallback after an AppLovin banner fails. Load failures are only logged with their error code,
 * and the container keeps whatever it held.
 */
package app.ads;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerListener implements MoPubView.BannerAdListener {

  public final ViewGroup container;

  public MoPubBannerListener(ViewGroup container) {
    this.container = container;
  }

  @Override
  public void onBannerLoaded(@NonNull MoPubView banner) {
    if (container != null) {
      // Clearing first drops the AppLovin view or any earlier banner, so the container holds only
      // this one.
      container.removeAllViews();
      container.addView(banner);
    }
  }

  @Override
  public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    Log.w("mopub", "  BANNER : onBannerFailed" + errorCode);

  }

  @Override
  public void onBannerClicked(MoPubView banner) {

  }

  @Override
  public void onBannerExpanded(MoPubView banner) {

  }

  @Override
  public void onBannerCollapsed(MoPubView banner) {

  }
}
