/*
 * Gson model for one game entry. Each field maps to the JSON key named in its annotation, and
 * nested objects such as name and assets are parsed into their own classes. GameListAdapter reads
 * assets.square, name.english and rating, and GameClickListener reads url.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

public class GameItem {

	@SerializedName("code")
	public String code;

	@SerializedName("colorVibrant")
	public String colorVibrant;

	/**
	 * Primitive fields such as rating, width and isPortrait default to 0 or false when their key
	 * is absent.
	 */
	@SerializedName("rating")
	public double rating;

	@SerializedName("description")
	public Description description;

	@SerializedName("gamePreviews")
	public GamePreviews gamePreviews;

	@SerializedName("colorMuted")
	public String colorMuted;

	@SerializedName("isPortrait")
	public boolean isPortrait;

	@SerializedName("url")
	public String url;

	@SerializedName("tags")
	public Tags tags;

	@SerializedName("assets")
	public Assets assets;

	@SerializedName("name")
	public LocalizedName name;

	@SerializedName("width")
	public int width;

	@SerializedName("gamePlays")
	public int gamePlays;

	@SerializedName("categories")
	public Categories categories;

	@SerializedName("privateAllowed")
	public boolean privateAllowed;

	@SerializedName("height")
	public int height;

	/**
	 * The printed label is GamesItem, which differs from the class name.
	 */
	@Override
 	public String toString(){
		return 
			"GamesItem{" + 
			"code = '" + code + '\'' + 
			",colorVibrant = '" + colorVibrant + '\'' + 
			",rating = '" + rating + '\'' + 
			",description = '" + description + '\'' +
			",gamePreviews = '" + gamePreviews + '\'' +
			",colorMuted = '" + colorMuted + '\'' + 
			",isPortrait = '" + isPortrait + '\'' + 
			",url = '" + url + '\'' + 
			",tags = '" + tags + '\'' + 
			",assets = '" + assets + '\'' + 
			",name = '" + name + '\'' + 
			",width = '" + width + '\'' + 
			",gamePlays = '" + gamePlays + '\'' + 
			",categories = '" + categories + '\'' + 
			",privateAllowed = '" + privateAllowed + '\'' + 
			",height = '" + height + '\'' + 
			"}";
		}
}
