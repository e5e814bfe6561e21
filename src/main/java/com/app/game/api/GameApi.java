package com.app.game.api;

import com.app.game.api.model.GameResponse;

import l.s.d_2;
import retrofit2.Call;

/**
 * Retrofit service returning the game catalogue as one GameResponse.
 */
public interface GameApi {

    @d_2("v3/games?id=YOUR_APP_ID")
    Call<GameResponse> fetchGames();
}
