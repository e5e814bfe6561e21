package app.model;

/**
 * Field names match columns of the Sticker table created in StickerDbHelper.
 */
public class StickerData {
    public String fileName;
    public int random;
    public float scale;
    public float rotation;
    public String imageName;
    public float x;
    public float y;
}
