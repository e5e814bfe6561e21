package app;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.main.emoji.config.EmojiConstants;

/**
 * Test helper: the app keeps file roots in statics (FileProvider's cache, the emoji folder), set by the
 * first test that runs; each Robolectric test has its own storage, so tests that write or share files
 * point them at this test's.
 */
public class FreshFiles {

    public static void reset() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        EmojiConstants.SAVE_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EmojiMaker";
    }
}
