/*
 * Retrofit callback that passes the fetched game list to MainActvity.showSliderImages. It also
 * keeps the list in MyApp.gameList and caches it as JSON under MyApp.offlineGameKey. A failed call
 * only logs the message.
 */
package app.activity.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.MyApp;

import com.app.game.api.model.GameResponse;

public class GameConfigCallback implements retrofit2.Callback<GameResponse> {
    public final MainActvity activity;

    public GameConfigCallback(MainActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<GameResponse> call, retrofit2.Response<GameResponse> response) {
        Log.w("sbg11221", "" + response.body());

        try {
            Log.w("sbg11221", "" + response.body().getGames());

            // Any exception here, such as from a null body, is swallowed and skips the remaining
            // steps. If showSliderImages throws, the list is neither kept in memory nor cached.
            activity.showSliderImages(response.body().getGames());
            MyApp.gameList = response.body().getGames();
            Gson gson = new Gson();
            String json = gson.toJson(response.body().getGames());

            MyApp.putPreference(MyApp.offlineGameKey, json);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(retrofit2.Call<GameResponse> call, Throwable t) {
        Log.w("sbg11221", "" + t.getMessage());
    }
}
