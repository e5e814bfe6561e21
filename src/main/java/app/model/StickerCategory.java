/*
 * Sticker categories, each holding the drawable name prefix that EmojiFragment joins with a
 * 1-based index; toString returns that prefix.
 */
package app.model;

public enum StickerCategory {

    BASE("base_"),
    EYES("eye_"),
    MOUTH("mouth_"),
    EYE_BROWS("eyebrow"),
    HAND("hand"),
    WEARD("beard_"),
    HAT("hat_"),
    GOGGLE("goggle_"),
    HAIR("hair_");

    public String prefix;

    StickerCategory(String prefix) {
        this.prefix=prefix;
    }

    @Override
    public String toString() {
        return prefix;
    }
}
