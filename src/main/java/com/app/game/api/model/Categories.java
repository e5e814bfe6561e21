/*
 * Gson model that maps the JSON key en to a list of English category names, nested inside
 * GameItem.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {

    @SerializedName("en")
    public List<String> english;

    @Override
    public String toString() {
        return
                "Categories{" +
                        "en = '" + english + '\'' +
                        "}";
    }
}
