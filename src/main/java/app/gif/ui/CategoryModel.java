/*
 * Gson model for the category response. The SerializedName annotations map the JSON keys
 * gif_link2, gif_link1 and gif to fields. The gif array becomes GifItem objects, each holding one
 * category name. The toString methods print the raw field values.
 */
package app.gif.ui;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {

    @SerializedName("gif_link2")
    public String gifLink2;

    @SerializedName("gif_link1")
    public String gifLink1;

    @SerializedName("gif")
    public List<GifItem> gifs;


    @Override
    public String toString() {
        return
                "CategoryModel{" +
                        "gif_link2 = '" + gifLink2 + '\'' +
                        ",gif_link1 = '" + gifLink1 + '\'' +
                        ",gif = '" + gifs + '\'' +
                        "}";
    }

    public class GifItem {

        @SerializedName("cat")
        public String cat;

        @Override
        public String toString() {
            return
                    "GifItem{" +
                            "cat = '" + cat + '\'' +
                            "}";
        }
    }
}
