/*
 * Gson data model for the config returned by PromoApiService.getKeyboardConfig: string settings
 * whose JSON keys start with fb, admob or mopub, the app name and package, and a list of promoted
 * apps. Each field is filled from the JSON key in its SerializedName, so a key absent from the
 * response leaves the field null. The getters return fields as they are, with no defaults.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdModel {

    /**
     * The same key name appears inside AppsItem, where it holds each promoted app's own name.
     */
    @SerializedName("appname")
    public String appName;

    @SerializedName("fb_native_banner")
    public String fbNativeBanner;

    @SerializedName("fb_interstitial")
    public String fbInterstitial;

    @SerializedName("mopub_util_id")
    public String mopubUtilId;

    @SerializedName("admob")
    public String admob;

    @SerializedName("fb_ads")
    public String fbAds;

    @SerializedName("admob_interstitial")
    public String admobInterstitial;

    @SerializedName("admob_rewarded")
    public String admobRewarded;

    /**
     * The key must stay spelled exactly as the server sends it; the Java field name can change
     * freely because Gson matches on the annotation string.
     */
    @SerializedName("mopub_reworded_video")
    public String mopubRewardedVideo;

    @SerializedName("packagename")
    public String packageName;

    @SerializedName("fb_native")
    public String fbNative;

    @SerializedName("fb_banner")
    public String fbBanner;

    @SerializedName("admob_native_banner")
    public String admobNativeBanner;

    @SerializedName("mopub_banner")
    public String mopubBanner;

    @SerializedName("admob_appid")
    public String admobAppId;

    /**
     * As with the rewarded-video key, the annotation string, not the field name, decides which
     * JSON value lands here.
     */
    @SerializedName("mopub_intrestial")
    public String mopubInterstitial;

    @SerializedName("admob_banner")
    public String admobBanner;

    @SerializedName("mopub_native")
    public String mopubNative;

    /**
     * Gson builds one AppsItem per element of the JSON array; a missing key leaves the list null
     * rather than empty.
     */
    @SerializedName("apps")
    public List<AppsItem> apps;

    /**
     * Getters exist for the ad settings and the app list; appName and packageName have none and
     * are read through their public fields.
     */
    public String getMopubUtilId() {
        return mopubUtilId;
    }

    public String getMopubBanner() {
        return mopubBanner;
    }

    public String getMopubInterstitial() {
        return mopubInterstitial;
    }

    public String getMopubNative() {
        return mopubNative;
    }

    public String getMopubRewardedVideo() {
        return mopubRewardedVideo;
    }

    public String getAdmob() {
        return admob;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getAdmobInterstitial() {
        return admobInterstitial;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public String getAdmobRewarded() {
        return admobRewarded;
    }

    public String getAdmobNativeBanner() {
        return admobNativeBanner;
    }

    public String getFbAds() {
        return fbAds;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public String getFbNative() {
        return fbNative;
    }

    public List<AppsItem> getApps() {
        return apps;
    }

    @Override
    public String toString(){
        // Labels use the JSON key names rather than the field names, unset fields print as null,
        // and apps is printed through List.toString, which calls each AppsItem's toString.
        return
                "AdModel{" +
                        "mopub_native = '" + mopubNative + '\'' +
                        ",mopub_util_id = '" + mopubUtilId + '\'' +
                        ",fb_banner = '" + fbBanner + '\'' +
                        ",packagename = '" + packageName + '\'' +
                        ",mopub_reworded_video = '" + mopubRewardedVideo + '\'' +
                        ",admob_native_banner = '" + admobNativeBanner + '\'' +
                        ",mopub_banner = '" + mopubBanner + '\'' +
                        ",fb_native_banner = '" + fbNativeBanner + '\'' +
                        ",admob_rewarded = '" + admobRewarded + '\'' +
                        ",fb_interstitial = '" + fbInterstitial + '\'' +
                        ",admob_banner = '" + admobBanner + '\'' +
                        ",fb_ads = '" + fbAds + '\'' +
                        ",admob_appid = '" + admobAppId + '\'' +
                        ",fb_native = '" + fbNative + '\'' +
                        ",appname = '" + appName + '\'' +
                        ",mopub_intrestial = '" + mopubInterstitial + '\'' +
                        ",admob = '" + admob + '\'' +
                        ",admob_interstitial = '" + admobInterstitial + '\'' +
                        ",apps = '" + apps + '\'' +
                        "}";
    }

    /**
     * Inner, non-static class, so in Java terms each instance belongs to an enclosing AdModel; it
     * describes one promoted app as six strings, each mapped from its JSON key.
     */
    public class AppsItem{


        @SerializedName("image")
        public String image;

        @SerializedName("webview")
        public String webview;

        @SerializedName("appname")
        public String appName;

        @SerializedName("packagename")
        public String packageName;

        @SerializedName("link")
        public String link;

        @SerializedName("description")
        public String description;

        @Override
        public String toString(){
            // Uses the same key-name labels as the outer toString, and a null field prints as
            // null.
            return
                    "AppsItem{" +
                            "image = '" + image + '\'' +
                            ",webview = '" + webview + '\'' +
                            ",appname = '" + appName + '\'' +
                            ",packagename = '" + packageName + '\'' +
                            ",link = '" + link + '\'' +
                            ",description = '" + description + '\'' +
                            "}";
        }

    }
}
