/*
 * Gson model that holds a game's English description under the JSON key en.
 */
package com.app.game.api.model;

import com.google.gson.annotations.SerializedName;

public class Description {

    @SerializedName("en")
    public String english;

    @Override
    public String toString() {
        return
                "Description{" +
                        "en = '" + english + '\'' +
                        "}";
    }
}
