package app.promo.api;

import com.app.game.api.GameApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services of the app's promo server: the keyboard config, GIF categories,
 * quotes and the game catalogue, all relative to baseUrl (rebuilt when baseUrl changes).
 */
public class PromoClient {

    public static String baseUrl = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;
    private static String builtUrl;

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !baseUrl.equals(builtUrl)) {
            builtUrl = baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static PromoApiService getService() {
        return getRetrofit().create(PromoApiService.class);
    }

    public static GameApi getGameApi() {
        return getRetrofit().create(GameApi.class);
    }
}
