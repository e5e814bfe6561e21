/*
 * Top-level Gson model for the games response: a publisher name and the list of games, which stays
 * null if the games key is missing.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {

	@SerializedName("publisherName")
	public String publisherName;

	@SerializedName("games")
	public List<GameItem> games;

	public List<GameItem> getGames() {
		return games;
	}

	@Override
	public String toString() {
		return
				"GameModelR{" + 
				"publisherName = '" + publisherName + '\'' + 
				",games = '" + games + '\'' + 
				"}";
		}
}
