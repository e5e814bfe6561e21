package app.promo.model;

import g.h.e.t.b;

import java.util.List;

/**
 * Java field names differ from the annotation strings. For example, mopubRewardedVideo maps to
 * "mopub_reworded_video" and mopubInterstitial to "mopub_intrestial". Renaming a field leaves the
 * annotation key untouched.
 */
public class AdModel {

    @b("appname")
    public String appName;

    @b("fb_native_banner")
    public String fbNativeBanner;

    @b("fb_interstitial")
    public String fbInterstitial;

    @b("mopub_util_id")
    public String mopubUtilId;

    @b("admob")
    public String admob;

    @b("fb_ads")
    public String fbAds;

    @b("admob_interstitial")
    public String admobInterstitial;

    @b("admob_rewarded")
    public String admobRewarded;

    @b("mopub_reworded_video")
    public String mopubRewardedVideo;

    @b("packagename")
    public String packageName;

    @b("fb_native")
    public String fbNative;

    @b("fb_banner")
    public String fbBanner;

    @b("admob_native_banner")
    public String admobNativeBanner;

    @b("mopub_banner")
    public String mopubBanner;

    @b("admob_appid")
    public String admobAppId;

    @b("mopub_intrestial")
    public String mopubInterstitial;

    @b("admob_banner")
    public String admobBanner;

    @b("mopub_native")
    public String mopubNative;

    @b("apps")
    public List<AppsItem> apps;

    @Override
    public String toString(){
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
     * A non-static inner class, so every AppsItem instance needs an enclosing AdModel instance.
     */
    public class AppsItem{


        @b("image")
        public String image;

        @b("webview")
        public String webview;

        @b("appname")
        public String appName;

        @b("packagename")
        public String packageName;

        @b("link")
        public String link;

        @b("description")
        public String description;

        @Override
        public String toString(){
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
