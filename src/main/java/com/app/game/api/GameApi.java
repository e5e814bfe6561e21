/*
 * Retrofit interface with one GET call that fetches the games list as a GameResponse.
 */
package com.app.game.api;

import com.app.game.api.model.GameResponse;

import retrofit2.http.GET;
import retrofit2.Call;

public interface GameApi {

    @GET("v3/games?id=YOUR_APP_ID")
    Call<GameResponse> fetchGames();
}
