package app.activity.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.MyApp;

import com.app.game.api.model.GameResponse;

public class GameConfigCallback implements l.d_2<GameResponse> {
    public final MainActvity activity;

    public GameConfigCallback(MainActvity activity) {
        this.activity = activity;
    }

    @Override
    public void b(l.b<GameResponse> call, l.n<GameResponse> response) {
        Log.w("sbg11221", "" + response.b);

        try {
            Log.w("sbg11221", "" + response.b.getGames());

            // This call runs before anything is stored. If it throws, neither MyApp.gameList nor
            // OFFLINE_GAME is updated.
            activity.showSliderImages(response.b.getGames());
            MyApp.gameList = response.b.getGames();
            Gson gson = new Gson();
            String json = gson.toJson(response.b.getGames());

            MyApp.putPreference("OFFLINE_GAME", json);
        } catch (Exception e) {
        }
    }

    @Override
    public void a(l.b<GameResponse> call, Throwable t) {
        // Only logs the message. OFFLINE_GAME and MyApp.gameList keep their earlier values.
        Log.w("sbg11221", "" + t.getMessage());
    }
}
