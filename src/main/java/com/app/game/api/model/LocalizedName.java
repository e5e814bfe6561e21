/*
 * Gson model for a game's name, keeping only the English value from the JSON key en.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

public class LocalizedName {

	@SerializedName("en")
	public String english;

	@Override
 	public String toString(){
		return 
			"Name{" + 
			"en = '" + english + '\'' + 
			"}";
		}
}
