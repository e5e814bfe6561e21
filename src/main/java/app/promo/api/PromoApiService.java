/*
 * Retrofit interface with four GET calls. Three read JSON under app-promo, relative to the base
 * URL, into AdModel, CategoryModel and QuotaModel; the fourth returns a translation as a raw Gson
 * JsonArray.
 */
package app.promo.api;

import com.google.gson.JsonArray;

import app.gif.ui.CategoryModel;
import app.core.keyboard.quota.QuotaModel;
import app.promo.model.AdModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PromoApiService {

    @GET("app-promo/sinhalakeyboard.json")
    Call<AdModel> getKeyboardConfig();

    @GET("app-promo/assets/gif_sticker.json")
    Call<CategoryModel> getGifStickers();

    @GET("app-promo/assets/english_quota.json")
    Call<QuotaModel> getEnglishQuota();

    /**
     * The leading slash resolves against the base URL's host root; the fixed parameters are part
     * of the path, and sl, tl and q are appended from the arguments.
     */
    @GET("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8")
    Call<JsonArray> translate(
            @Query("sl") String sourceLang,
            @Query("tl") String targetLang,
            @Query("q") String query);

}
