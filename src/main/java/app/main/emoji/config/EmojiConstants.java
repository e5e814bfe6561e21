package app.main.emoji.config;

import android.os.Environment;

import com.sinhala.voice.typing.keyboard.R;

/**
 * Emoji maker settings: the tab icons in page order, and the folder of saved emojis (also listed
 * by the keyboard's saved emoji panel).
 */
public class EmojiConstants {

    public static final int[] TAB_ICON_IDS = {
            R.drawable.tab_base, R.drawable.tab_eyes, R.drawable.tab_mouth,
            R.drawable.tab_goggle, R.drawable.tab_eyebrows, R.drawable.tab_beard,
            R.drawable.tab_hair, R.drawable.tab_hat, R.drawable.tab_hand
    };

    public static String SAVE_FOLDER_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/EmojiMaker";
}
