/*
 * Retrofit callback that saves an ad configuration response into app preferences through
 * MyApp.putPreference. On success it writes five MoPub keys with no flag check. It then writes the
 * AdMob and Facebook keys, either from the body or as "0", depending on string flags. Last, it
 * serializes the app list to JSON under "offline_data" and keeps it in memory in MyApp.adList. A
 * failed call only logs, so every stored value stays as it was.
 */
package app.activity.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.MyApp;

import app.promo.model.AdModel;

public class AdConfigCallback implements retrofit2.Callback<AdModel> {
    public final MainActvity activity;

    public AdConfigCallback(MainActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<AdModel> call, retrofit2.Response<AdModel> response) {
        // The body is logged before the try, so string concatenation turns a null body into the
        // text "null" here instead of throwing.
        Log.w("sbg11221", "" + response.body());
        // One try covers every write. If an exception occurs partway (a null body), the keys
        // already written keep their new values, the later keys keep their old ones, and the
        // exception is logged.
        try {

            // The MoPub IDs are stored as the getters return them, whatever the AdMob and Facebook
            // flags say.
            MyApp.putPreference("MOPUB_UTIL_ID", response.body().getMopubUtilId());
            MyApp.putPreference("MOPUB_BANNER_ID", response.body().getMopubBanner());
            MyApp.putPreference("MOPUB_INTRESTIAL_ID", response.body().getMopubInterstitial());
            MyApp.putPreference("MOPUB_NATIVE_ID", response.body().getMopubNative());
            MyApp.putPreference("MOPUB_REWORDED_ID", response.body().getMopubRewardedVideo());

            // The flag must be exactly the string "true". Any other value, or none, stores "0" for
            // all five AdMob keys.
            if ("true".equals(response.body().getAdmob())) {
                MyApp.putPreference("admob_app_id", response.body().getAdmobAppId());
                MyApp.putPreference("admob_interstial_id", response.body().getAdmobInterstitial());
                MyApp.putPreference("admob_banner_id", response.body().getAdmobBanner());
                MyApp.putPreference("admob_reworded_id", response.body().getAdmobRewarded());
                MyApp.putPreference("admob_native_id", response.body().getAdmobNativeBanner());
            } else {
                MyApp.putPreference("admob_app_id", "0");
                MyApp.putPreference("admob_interstial_id", "0");
                MyApp.putPreference("admob_banner_id", "0");
                MyApp.putPreference("admob_reworded_id", "0");
                MyApp.putPreference("admob_native_id", "0");
            }

            // The Facebook IDs follow the same rule as AdMob: only the exact string "true" stores
            // the four IDs from the body, and any other value stores "0" in all four.
            if ("true".equals(response.body().getFbAds())) {
                MyApp.putPreference("fb_interstial_id", response.body().getFbInterstitial());
                MyApp.putPreference("fb_banner_id", response.body().getFbBanner());
                MyApp.putPreference("FB_BANNER_NATIVE_ID", response.body().getFbNativeBanner());

                // Only the native ID has its own try, so a failure in this one write falls back to
                // "0" and the offline app list below is still saved.
                try {
                    MyApp.putPreference("fb_native_id", response.body().getFbNative());
                } catch (Exception ex) {
                    MyApp.putPreference("fb_native_id", "0");
                }
            } else {
                MyApp.putPreference("fb_interstial_id", "0");
                MyApp.putPreference("fb_banner_id", "0");
                MyApp.putPreference("FB_BANNER_NATIVE_ID", "0");
                MyApp.putPreference("fb_native_id", "0");
            }

            // With Gson's default settings a null list serializes to the text "null", and that
            // text is what gets stored under "offline_data".
            Gson gson = new Gson();
            String json = gson.toJson(response.body().getApps());
            Log.w("gson", json);
            MyApp.putPreference("offline_data", json);
            MyApp.adList = response.body().getApps();
        } catch (Exception e) {
            Log.w("sbg11221", "" + e.getMessage());
        }
    }

    /**
     * Network or conversion failures only log the message and touch no preference, so the IDs
     * stored earlier stay in effect.
     */
    @Override
    public void onFailure(retrofit2.Call<AdModel> call, Throwable t) {
        Log.w("sbg11221", "" + t.getMessage());
    }
}
