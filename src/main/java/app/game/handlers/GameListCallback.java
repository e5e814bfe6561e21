/*
 * Handles the Retrofit result of a game list request. On a response, it hides the loading and
 * error views, shows the returned games through a new adapter, and saves them as JSON under the
 * offline preference key. A failure is only logged.
 */
package app.game.handlers;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zendavik.init_exitpage.MyApp;
import com.zendavik.init_game_view.ui.GameListActivity;

import com.app.game.adapter.GameListAdapter;
import com.app.game.api.model.GameResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameListCallback implements Callback<GameResponse> {
    public final GameListActivity activity;

    public GameListCallback(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
        activity.gifAdView.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.GONE);
        // String concatenation turns a null body into "null", so this log line cannot throw.
        Log.w("sbg11221", "" + response.body());
        // On any exception here the list and the offline copy stay unchanged, and the error
        // view comes back.
        try {
            // A null body throws a NullPointerException here, which is caught below before any
            // adapter or preference change.
            Log.w("sbg11221", "" + response.body().games);
            activity.adapter = new GameListAdapter(activity, response.body().games);
            activity.recyclerView.setAdapter(activity.adapter);
            String game_data = new Gson().toJson(response.body().games);
            MyApp.putPreference(MyApp.offlineGameKey, game_data);

        } catch (Exception ex) {
            activity.gifAdView.setVisibility(View.VISIBLE);
            activity.errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<GameResponse> call, Throwable t) {
        // The loading and error views keep whatever visibility they had before the request.
        Log.w("sbg11221", "" + t.getMessage());
    }
}
