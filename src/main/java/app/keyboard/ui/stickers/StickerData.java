package app.keyboard.ui.stickers;

/**
 * What the keyboard's sticker and pattern lists show: drawable names of the image stickers, and
 * the text patterns typed as they are.
 */
public class StickerData {

    public static String[] stickerImages = {
            "sticker_1", "sticker_2", "sticker_3", "sticker_4",
            "sticker_5", "sticker_6", "sticker_7", "sticker_8"
    };

    public static String[] patterns = {
            "\u2764\ufe0f \u0936\u0941\u092d \u0926\u093f\u0928 \u2764\ufe0f",
            "\u2605 \u0927\u0928\u094d\u092f\u0935\u093e\u0926 \u2605",
            "(\u25d5\u203f\u25d5)",
            "\u2766\u2022\u00b0 \u0928\u092e\u0938\u094d\u0924\u0947 \u00b0\u2022\u2766",
            "\u2727\uff65\uff9f: *\u2727\uff65\uff9f:*",
            "\u00af\\_(\u30c4)_/\u00af",
            "\u2740 \u0936\u0941\u092d \u0930\u093e\u0924\u094d\u0930\u093f \u2740",
            "\u2192 \u0906\u092a \u0915\u0948\u0938\u0947 \u0939\u0948\u0902? \u2190"
    };
}
