/*
 * Gson model that maps the JSON key en to a list of English tag strings.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tags {

	@SerializedName("en")
	public List<String> english;

	@Override
 	public String toString(){
		return 
			"Tags{" + 
			"en = '" + english + '\'' + 
			"}";
		}
}
