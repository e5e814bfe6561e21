/*
 * Activity that prepares interstitial ads on creation and offers helpers: toolbar view binding, a
 * network check, a save dialog leading to MainActvity, and showing an interstitial from AppLovin
 * or MoPub. It shares state through static fields, namely the current context and toolbar views,
 * which onDestroy clears only for its own instance, and the ad holders in app.ads. Back presses
 * never close it; they open AdActivity.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.ui.ads.AdActivity;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MoPubNative;
import com.sinhala.voice.typing.keyboard.R;

import app.ads.ApplovinAdListener;
import app.ads.BannerAds;
import app.ads.MoPubInterstitialHolder;
import app.ads.MoPubInterstitialListener;

public class HomeActivity extends AppCompatActivity {
  /**
   * Static, so these keep the most recently created activity and its bound views, until it is
   * destroyed.
   */
  public static Context context;
  public MoPubNative nativeAd;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    context = this;
    // Each new activity replaces the shared MoPub interstitial with a fresh instance, and the
    // earlier one is destroyed.
    if (MoPubInterstitialHolder.interstitial != null) MoPubInterstitialHolder.interstitial.destroy();
    MoPubInterstitialHolder.interstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
    MoPubInterstitialHolder.interstitial.load();
    MoPubInterstitialHolder.interstitial.setInterstitialAdListener(new MoPubInterstitialListener(this));
  }

  public static TextView titleView;
  public static ImageView clearButton;
  public int getDrawableId(String drawableName) {
    // Looks the name up among this app's drawable resources; Resources.getIdentifier returns 0
    // when no drawable has that name.
    return getResources().getIdentifier(drawableName, "drawable", getPackageName());
  }
  public void openActivity(Class<?> activity) {
    Intent intent = new Intent(this, activity);
    // Every activity opened through this helper gets the extra "from" set to "view".
    intent.putExtra("from", "view");
    HomeActivity  .this.startActivity(intent);
  }

  public void bindViews() {
    // Must run after a layout holding tv_title, toolbar_clear and iv_back is set, since the back
    // view is used at once; that view then takes the same path as the system back key.
    titleView = findViewById(R.id.tv_title);
    clearButton = findViewById(R.id.toolbar_clear);
    View backButton = findViewById(R.id.iv_back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }



  public boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // False both when there is no active network and when one exists but is not connected.
    return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
  }
  public void showSaveDialog(Activity activity) {
    Dialog dialog = new Dialog(activity);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // requestWindowFeature has to come before setContentView, so the title is removed before the
    // layout is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Not cancelable, so only the close icon and the tv_cancal view lead away, both closing it and
    // going to MainActvity.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.save_dialog_view);
    ImageView dialogclose = dialog.findViewById(R.id.close_dialoog);
    dialogclose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActvity.class);
        startActivity(intent);
      }
    });

    LinearLayout cancelButton = dialog.findViewById(R.id.tv_cancal);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActvity.class);
        startActivity(intent);
      }
    });

    dialog.show();
  }

  /**
   * BannerAds.interstitialAd may still be null (no AppLovin ad requested yet); the MoPub holder is
   * set in onCreate.
   */
  public void showInterstitial(Activity activity) {
    // Prefer AppLovin; fall back to MoPub and preload a new AppLovin interstitial
    if (BannerAds.interstitialAd != null && BannerAds.interstitialAd.isReady()) {
      BannerAds.interstitialAd.showAd();
      return;
    }
    // Reached only when AppLovin was not ready: MoPub is shown if ready, otherwise it is asked to
    // load again.
    if (MoPubInterstitialHolder.interstitial != null && MoPubInterstitialHolder.interstitial
        .isReady()) {
      MoPubInterstitialHolder.interstitial.show();
    } else {
      MoPubInterstitialHolder.interstitial.load();
    }
    // Runs on every call that reached MoPub, so a new AppLovin interstitial replaces the previous
    // one even if it was still loading. The listener is set before loadAd so that load callbacks
    // reach ApplovinAdListener.
    BannerAds.interstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", activity);
    BannerAds.interstitialAd.setListener(new ApplovinAdListener());
    BannerAds.interstitialAd.loadAd();

  }

  @Override
  public void onBackPressed() {
    // super is not called, so the activity stays open; AdActivity receives the extra "back" as the
    // string "true".
    Intent intent = new Intent(HomeActivity.this, AdActivity.class);
    intent.putExtra("back", "true");
    startActivity(intent);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Only the instance stored in context clears the statics, so destroying an older activity does
    // not wipe references held for a newer one.
    if (context == this) {
      context = null;
      titleView = null;
      clearButton = null;
    }
    super.onDestroy();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
