/*
 * Application subclass that, on startup, opens the local database, loads one SharedPreferences
 * file into the static preferences and editor, marks Facebook ad test devices, requests GIF
 * categories and starts OneSignal notifications. Its static helpers keep a string cache in those
 * preferences. The network callbacks turn response lists into JSON with Gson and store them
 * through putPreference, and the getters read them back through getPreference. Every static helper
 * needs onCreate to have run first, because preferences and editor stay null until then.
 */
package com.zendavik.init_exitpage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import app.core.keyboard.quota.QuotaModel;
import app.promo.model.AdModel;
import app.database.DatabaseManager;
import app.promo.api.PromoClient;
import app.gif.ui.CategoryModel;
import com.app.game.api.model.GameItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApp extends Application {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /**
     * These are the keys used in the shared preferences. The string values, not the field names,
     * are what gets stored, so changing a value loses access to data saved under the old string.
     */
    public static String admobAppIdKey = "admob_app_id";
    public static String admobBannerIdKey = "admob_banner_id";
    public static String admobInterstitialIdKey = "admob_interstial_id";
    public static String admobNativeIdKey = "admob_native_id";
    public static String admobRewardedIdKey = "admob_reworded_id";
    public static String fbBannerIdKey = "fb_banner_id";
    public static String fbInterstitialIdKey = "fb_interstial_id";
    public static String fbNativeIdKey = "fb_native_id";
    public static String fbBannerNativeIdKey = "FB_BANNER_NATIVE_ID";
    public static String mopubUtilIdKey = "MOPUB_UTIL_ID";
    public static String mopubBannerIdKey = "MOPUB_BANNER_ID";
    public static String mopubInterstitialIdKey = "MOPUB_INTRESTIAL_ID";
    public static String mopubNativeIdKey = "MOPUB_NATIVE_ID";
    public static String mopubRewardedIdKey = "MOPUB_REWORDED_ID";
    public static String offlineDataKey = "offline_data";
    public static String categoryKey = "CATEGORY";
    public static String offlineQuotaKey = "OFFLINE_QUOTA";
    public static String offlineGameKey = "OFFLINE_GAME";
    public static String gifLinkKey = "GIF_LINK";

    /**
     * AdActivity fills this list from the JSON stored under offlineDataKey.
     */
    public static List<AdModel.AppsItem> adList = new ArrayList<>();
    /**
     * Each successful fetchCategories response replaces this list.
     */
    public static List<CategoryModel.GifItem> categories = new ArrayList<>();

    public static List<QuotaModel.QuotaItem> quotaList = new ArrayList<>();
    public static List<GameItem> gameList = new ArrayList<>();
    public static String languageCodeKey = "languageCode";
    public static String languageNameKey = "languageName";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }


    /**
     * Returns the cached game list, or null when nothing is stored. A stored "[]" gives an empty
     * list, while an absent key yields the default "0" and so returns null.
     */
    public static List<GameItem> getGameList(){
        Gson gson = new Gson();
        Type type = new TypeToken<List<GameItem>>() {
        }.getType();
        if(!getPreference(offlineGameKey).equalsIgnoreCase("0"))
            return gson.fromJson(getPreference(offlineGameKey), type);
        else return null;
    }


    /**
     * Requests quotes asynchronously and, when a response arrives, stores its quota list as JSON
     * under offlineQuotaKey for getQuota. If the body is null, the NullPointerException is caught
     * and nothing is stored, and a failed request stores nothing either.
     */
    public static void fetchQuota(){
        PromoClient.getService().getEnglishQuota().enqueue(new Callback<QuotaModel>() {
            @Override
            public void onFailure(Call<QuotaModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<QuotaModel> call, Response<QuotaModel> response) {
                Log.w("gsonQuota",response.body()+"");
                try {

                    Gson gson = new Gson();
                    String quotaJson = gson.toJson(response.body().quota);

                    Log.w("gsonQuota",quotaJson);

                    putPreference(offlineQuotaKey, quotaJson);

                } catch (Exception ex) {

                }
            }
        });
    }



    /**
     * Reads back the JSON that fetchQuota stored.
     */
    public static List<QuotaModel.QuotaItem> getQuota() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<QuotaModel.QuotaItem>>() {
        }.getType();
        // "0" means no quota was ever saved, as in getGameList.
        if (getPreference(offlineQuotaKey).equalsIgnoreCase("0")) return null;
           return gson.fromJson(getPreference(offlineQuotaKey), type);
    }

    /**
     * Falls back to "0" for a missing key, which is the value getGameList and getQuota test for.
     * It throws a NullPointerException if called before onCreate assigns preferences.
     */
    public static String getPreference(String key){

        return preferences.getString(key,"0");
    }


    /**
     * Asynchronously fetches GIF categories, caching the list as JSON under categoryKey and
     * replacing the static categories list. The link is written in a separate try block, apart
     * from the list step.
     */
    public void  fetchCategories(){
        PromoClient.getService().getGifStickers().enqueue(new Callback<CategoryModel>() {
            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {

                try {

                    Gson gson = new Gson();
                    String categoriesJson = gson.toJson(response.body().gifs);

                    Log.w("gson",categoriesJson);

                    putPreference(categoryKey, categoriesJson);
                    categories = response.body().gifs;

                } catch (Exception ex) {

                }

                try {
                    String links = response.body().gifLink2;
                    putPreference(gifLinkKey, links);
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * commit writes to disk synchronously before returning, and all writers share the one static
     * editor.
     */
    public static void putPreference(String key,String value){
        editor.putString(key,value);
        editor.commit();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        DatabaseManager.initialize(getApplicationContext(), "SinhalaEmojiCreator.sqlite");

        String MY_PREFS_NAME = "sinhala_keyboardAd";
        // preferences and editor are assigned before fetchCategories is called, because its
        // callback writes through putPreference.
        preferences = getApplicationContext().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Registers these device hashes with Facebook Audience Network so those devices receive
        // test ads.
        AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_3");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_4");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_5");




        // fetchCategories only enqueues the request, so this catch covers exceptions thrown while
        // enqueuing, not those in the callback.
        try {
            fetchCategories();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try {
            // Notifications that arrive while the app is in the foreground are shown as system
            // notifications, and the device is unsubscribed when the user disables notifications.
            // init comes last, after the options are set on the builder.
            OneSignal.Builder builder =
                    OneSignal.startInit(this);
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.unsubscribeWhenNotificationsAreDisabled(true);
            builder.init();
        }
        catch(Exception ex){

        }
    }
}
