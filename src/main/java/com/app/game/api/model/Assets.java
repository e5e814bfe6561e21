/*
 * Gson model for a game's image URLs, with one field per JSON key; keys missing from the response
 * leave their fields null. Of these fields, GameListAdapter reads only square.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Assets {

    @SerializedName("cover")
    public String cover;

    @SerializedName("square")
    public String square;

    @SerializedName("brickTiny")
    public String brickTiny;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("screens")
    public List<String> screens;

    @SerializedName("coverTiny")
    public String coverTiny;

    @SerializedName("brick")
    public String brick;

    @SerializedName("wall")
    public String wall;

    /**
     * Every field is quoted for logging, including the screens list, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return
                "Assets{" +
                        "cover = '" + cover + '\'' +
                        ",square = '" + square + '\'' +
                        ",brickTiny = '" + brickTiny + '\'' +
                        ",thumb = '" + thumb + '\'' +
                        ",screens = '" + screens + '\'' +
                        ",coverTiny = '" + coverTiny + '\'' +
                        ",brick = '" + brick + '\'' +
                        ",wall = '" + wall + '\'' +
                        "}";
    }
}
