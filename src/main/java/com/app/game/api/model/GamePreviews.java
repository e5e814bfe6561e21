/*
 * Gson model that holds a game's English preview value under the JSON key en.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

public class GamePreviews {

	@SerializedName("en")
	public String english;

	@Override
 	public String toString(){
		return 
			"GamePreviews{" + 
			"en = '" + english + '\'' + 
			"}";
		}
}
