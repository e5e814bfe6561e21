/*
 * Drives EmojiCreationActivity under Robolectric through taps on part cells, touches on layers,
 * and the random, delete, text, save, share and close buttons. The face layers are static
 * StickerView fields on EmojiCreationActivity, so tests read them after open(), and a second
 * open() in the same test replaces them. freshDatabase() runs before each test and rebinds the
 * static file roots and database helpers to this test's application, because they would otherwise
 * still point at an earlier test's. open(), cell() and touch() build the activity, reach a grid
 * cell and send single-pointer events; names() turns a layer into a string the assertions compare.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_emoji_maker.activity.TextActivity;
import com.zendavik.ini_sinhala_emoji_maker.xiaopo.flying.sticker.StickerView;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.FreshFiles;
import app.common.core.util.Utils;
import app.database.DatabaseManager;
import app.database.StickerDbHelper;
import app.database.StickerSaver;
import app.emoji.maker.sticker.core.item.StickerItem;
import app.fragment.EmojiFragment;
import app.main.emoji.config.EmojiConstants;
import app.model.StickerData;

@RunWith(RobolectricTestRunner.class)
public class EmojiMakerTest {

    /**
     * Each Robolectric test gets a new application, so this is the context the database and
     * preferences must use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Order matters: file roots first, then the old database is closed and both singletons are
     * nulled so initialize() creates new ones on this application.
     */
    @Before
    public void freshDatabase() {
        FreshFiles.reset();
        // The helpers are static: reopen them on this test's application.
        if (StickerDbHelper.database != null) StickerDbHelper.database.close();
        DatabaseManager.instance = null;
        StickerDbHelper.instance = null;
        DatabaseManager.initialize(app, "SinhalaEmojiCreator.sqlite");
        // Robolectric's media player needs info for each data source before it can prepare one.
        // Here every source gets a 100 ms duration and no preparing delay, so click sounds can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * A null intent lets Robolectric supply a default one, which has no "File" extra and so opens
     * a new face.
     */
    private EmojiCreationActivity open(Intent intent) {
        ActivityController<EmojiCreationActivity> controller =
                Robolectric.buildActivity(EmojiCreationActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Advances the clock 500 ms, running tasks posted for anything up to that time as well as
     * those due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Joins each sticker's imageName in the order getAllStickers() returns them; an empty layer
     * gives "", which the delete test relies on.
     */
    private static String names(StickerView view) {
        StringBuilder sb = new StringBuilder();
        for (StickerItem item : view.getAllStickers()) {
            sb.append(sb.length() == 0 ? "" : ",").append(item.imageName);
        }
        return sb.toString();
    }

    /**
     * One pointer, down time equal to event time and no meta keys; the event is recycled once
     * dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Selecting the tab first creates that page's fragment and list. The list is then measured and
     * laid out at 320 by 400 because a view holder exists only for a position that has been laid
     * out; a position outside that area would give null here.
     */
    private static View cell(EmojiCreationActivity activity, int page, int position) {
        activity.tabLayout.getTabAt(page).select();
        idle();
        RecyclerView list = activity.pagerAdapter.fragments.get(page).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * After opening, only the base layer is unlocked. Selecting tab 2 locks the base and unlocks
     * both the mouth and the text layers.
     */
    @Test
    public void openShowsNineTabsTheDefaultFaceAndUnlocksTheSelectedLayer() {
        EmojiCreationActivity activity = open(null);
        assertEquals(9, activity.tabLayout.getTabCount());
        for (int i = 0; i < 9; i++) {
            assertNotNull(activity.tabLayout.getTabAt(i).getIcon());
        }
        assertEquals("base_2", names(EmojiCreationActivity.baseSticker));
        assertFalse(EmojiCreationActivity.baseSticker.locked);
        assertTrue(EmojiCreationActivity.eyesSticker.locked);

        activity.tabLayout.getTabAt(2).select();
        assertTrue(EmojiCreationActivity.baseSticker.locked);
        assertFalse(EmojiCreationActivity.mouthSticker.locked);
        assertFalse(EmojiCreationActivity.textSticker.locked);
    }

    /**
     * Position 2 then 4 leaves only "eye_5", so a tap replaces the layer's part rather than adding
     * one, and position p shows part p + 1: position 6 on tab 0 gives "base_7".
     */
    @Test
    public void partTapReplacesThatLayersPartAndPlaysTheClickSound() {
        EmojiCreationActivity activity = open(null);
        cell(activity, 1, 2).performClick();
        cell(activity, 1, 4).performClick();
        assertEquals("eye_5", names(EmojiCreationActivity.eyesSticker));
        EmojiFragment eyes = activity.pagerAdapter.fragments.get(1);
        assertTrue(eyes.clickSound.isPlaying());

        cell(activity, 0, 6).performClick();
        assertEquals("base_7", names(EmojiCreationActivity.baseSticker));
        assertEquals(activity.getDrawableId("base_7"), EmojiCreationActivity.baseResId);
    }

    /**
     * commit() writes synchronously, so the setting is in place before open() reads it.
     */
    @Test
    public void soundSettingOffKeepsTheClickSilent() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefSound", false).commit();
        EmojiCreationActivity activity = open(null);
        cell(activity, 2, 0).performClick();
        assertEquals("mouth_1", names(EmojiCreationActivity.mouthSticker));
        assertFalse(activity.pagerAdapter.fragments.get(2).clickSound.isPlaying());
    }

    /**
     * The face is unlocked by default, so a drag of (20, 10) must move its translation by exactly
     * that.
     */
    @Test
    public void touchDragsScalesAndRotatesOnlyTheUnlockedLayer() {
        open(null);
        StickerView base = EmojiCreationActivity.baseSticker;
        StickerItem face = base.getAllStickers().get(0);
        float[] before = new float[9];
        face.matrix.getValues(before);
        float cx = base.getWidth() / 2f, cy = base.getHeight() / 2f;
        touch(base, MotionEvent.ACTION_DOWN, cx, cy);
        touch(base, MotionEvent.ACTION_MOVE, cx + 20, cy + 10);
        touch(base, MotionEvent.ACTION_UP, cx + 20, cy + 10);
        float[] moved = new float[9];
        face.matrix.getValues(moved);
        assertEquals(before[Matrix.MTRANS_X] + 20, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 10, moved[Matrix.MTRANS_Y], 0.01);

        // The handle at the bottom right corner: twice as far from the centre and a quarter turn on.
        float[] c = {face.getWidth() / 2f, face.getHeight() / 2f, face.getWidth(), face.getHeight()};
        // c now holds the sticker's centre and bottom-right corner in view coordinates.
        face.matrix.mapPoints(c);
        touch(base, MotionEvent.ACTION_DOWN, c[2], c[3]);
        float dx = c[2] - c[0], dy = c[3] - c[1];
        // Rotating (dx, dy) by a quarter turn gives (-dy, dx), and doubling it doubles the length.
        // Example: centre (100, 100) and corner (150, 130) give target (40, 200), at 116.6 from
        // the centre against 58.3 before.
        touch(base, MotionEvent.ACTION_MOVE, c[0] - 2 * dy, c[1] + 2 * dx);
        touch(base, MotionEvent.ACTION_UP, c[0] - 2 * dy, c[1] + 2 * dx);
        float[] v = new float[9];
        face.matrix.getValues(v);
        // With no rotation beforehand, hypot(scaleX, skewY) is the new scale and must be twice the
        // old; atan2(skewY, scaleX) is the rotation angle.
        assertEquals(2 * before[Matrix.MSCALE_X], Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 0.5);

        // A locked layer and a touch on no sticker are not taken.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0);
        assertFalse(EmojiCreationActivity.eyesSticker.dispatchTouchEvent(down));
        assertFalse(EmojiCreationActivity.textSticker.dispatchTouchEvent(down));
    }

    @Test
    public void randomFillsBaseEyesAndMouthAndDeleteAllResetsToTheDefaultFace() {
        EmojiCreationActivity activity = open(null);
        // A fixed seed makes the random picks repeatable, though only the name patterns are
        // checked.
        Utils.random = new Random(7);
        activity.findViewById(R.id.btn_random).performClick();
        assertTrue(names(EmojiCreationActivity.baseSticker).matches("base_\\d+"));
        assertTrue(names(EmojiCreationActivity.eyesSticker).matches("eye_\\d+"));
        assertTrue(names(EmojiCreationActivity.mouthSticker).matches("mouth_\\d+"));

        activity.findViewById(R.id.btn_delete).performClick();
        // Delete puts back the default base_2 and leaves eyes and mouth empty.
        assertEquals("base_2", names(EmojiCreationActivity.baseSticker));
        assertEquals("", names(EmojiCreationActivity.eyesSticker));
        assertEquals("", names(EmojiCreationActivity.mouthSticker));
    }

    @Test
    public void addTextStartsTextActivityAndItsStickerGoesOnTheTextLayer() {
        EmojiCreationActivity activity = open(null);
        activity.findViewById(R.id.btn_addtext).performClick();
        // The button must start TextActivity for a result; getNextStartedActivityForResult() sees
        // only starts made that way.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextActivity.class.getName(), started.getComponent().getClassName());
        // TextActivity itself is not run: the test sets the static sticker it would leave, then
        // delivers RESULT_OK with no data, so the activity must take the sticker from that static
        // field.
        TextActivity.createdSticker = new StickerItem(activity, R.drawable.font3);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(TextActivity.createdSticker, EmojiCreationActivity.textSticker.getAllStickers().get(0));
    }

    @Test
    public void saveWritesTheImageAndOneRowPerLayerAndShareOpensAChooser() {
        // Granted before open() so the save path is taken and not the permission message.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EmojiCreationActivity activity = open(null);
        cell(activity, 1, 2).performClick();

        File folder = new File(EmojiConstants.SAVE_FOLDER_PATH);
        // The folder may hold files from earlier saves, so the new file is found as the name
        // absent from this list.
        List<String> before = folder.exists() ? java.util.Arrays.asList(folder.list()) : new ArrayList<>();
        activity.findViewById(R.id.btn_save).performClick();

        File saved = null;
        for (File f : folder.listFiles()) {
            if (!before.contains(f.getName())) saved = f;
        }
        assertTrue(saved.length() > 0);
        List<StickerData> rows = Utils.findWithQuery("Sticker", " where FileName = '" + saved.getName() + "'", StickerData.class);
        List<String> parts = new ArrayList<>();
        for (StickerData row : rows) parts.add(row.category + "=" + row.drawableName);
        // One row per non-empty layer, base then eye; the empty mouth and text layers add none.
        // Category is the name prefix, so cell 2 on tab 1 is stored as "eye_3".
        assertEquals("[base_=base_2, eye_=eye_3]", parts.toString());

        // Saving opens a dialog; its share button must close it and start a chooser, just as the
        // activity's own share button does.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_share).performClick();
        assertFalse(dialog.isShowing());
        assertChooserWithImage(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_share).performClick();
        assertChooserWithImage(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertChooserWithImage(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the app's FileProvider authority; FreshFiles.reset()
        // clears that provider's cached roots so it resolves against this test's storage.
        assertEquals("com.sinhala.voice.typing.keyboard.fileprovider", uri.getAuthority());
    }

    /**
     * Without the storage permission, save shows permision_msg and opens this app's details
     * screen, whose data is "package:" plus the package name.
     */
    @Test
    public void saveWithoutPermissionShowsTheMessageAndOpensAppSettings() {
        EmojiCreationActivity activity = open(null);
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.permision_msg), ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void editingASavedEmojiRestoresItsLayersWhereTheyWere() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EmojiCreationActivity first = open(null);
        // Position 3 on the mouth tab gives "mouth_4".
        cell(first, 2, 3).performClick();
        StickerItem mouth = EmojiCreationActivity.mouthSticker.getAllStickers().get(0);
        mouth.matrix.postRotate(30);
        mouth.matrix.postTranslate(15, -5);
        float[] expected = new float[9];
        mouth.matrix.getValues(expected);
        // Only the mouth layer is saved, under the file's name and with index 0, so the reopened
        // emoji can restore just that part.
        File saved = Utils.saveViewToFile(first, first.emojiFrame, EmojiConstants.SAVE_FOLDER_PATH);
        StickerSaver.saveSticker(saved.getName(), EmojiCreationActivity.mouthSticker, "mouth_", 0);

        // The File itself goes in the "File" extra, which opens the editor on the saved emoji
        // instead of a new face.
        open(new Intent(app, EmojiCreationActivity.class).putExtra("File", saved));
        StickerItem restored = EmojiCreationActivity.mouthSticker.getAllStickers().get(0);
        assertEquals("mouth_4", restored.imageName);
        float[] values = new float[9];
        restored.matrix.getValues(values);
        for (int i = 0; i < 9; i++) {
            // All nine matrix values must match to within 0.02, so both the 30 degree turn and the
            // (15, -5) shift come back.
            assertEquals(expected[i], values[i], 0.02);
        }
    }

    @Test
    public void closeOpensTheHomeScreen() {
        EmojiCreationActivity activity = open(null);
        activity.findViewById(R.id.btn_close).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Close must start MainActvity, the home screen.
        assertEquals(MainActvity.class.getName(), intent.getComponent().getClassName());
    }
}
