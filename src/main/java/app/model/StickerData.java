package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the Sticker table created in StickerDbHelper. Fields are read from the column of the
 * same name in upper camel case, or from the column their @SerializedName gives.
 */
public class StickerData {
    public String fileName;
    @SerializedName("Random") public int defaultPlacement;
    public float scale;
    @SerializedName("Rotation") public float angle;
    @SerializedName("ImageName") public String drawableName;
    public float x;
    public float y;
    @SerializedName("Type") public String category;
}
