/*
 * Drives TextActivity under Robolectric: text colour, font cells, the shadow panel and the done
 * button's result. open() builds the activity and runs pending main-looper work; panel() opens a
 * panel by its button, and drag() taps a colour slider at a given x. Native graphics mode draws
 * real pixels, which the colour test needs to find its colour in the sticker's bitmap. The result
 * sticker comes back through the static TextActivity.createdSticker, so tests set it to null
 * before pressing done.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_emoji_maker.activity.TextActivity;
import com.zendavik.ini_sinhala_emoji_maker.view.ColorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    private static TextActivity open() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles after the click so whatever the panel posts has run before the test touches its views.
     */
    private static void panel(TextActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same point, with y fixed at 5; the slider's colour depends on x
     * alone here.
     */
    private static void drag(View view, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0);
        view.dispatchTouchEvent(up);
    }

    @Test
    public void doneReturnsATextStickerInTheChosenColour() {
        TextActivity activity = open();
        activity.textView.setText("Hi");
        panel(activity, R.id.btn_text_color);
        ColorSeekBar slider = activity.findViewById(R.id.color_slider);
        // The colour panel starts the text at the first seed colour.
        assertEquals(Color.BLACK, activity.textView.getCurrentTextColor());
        // 40% along the slider must give a colour other than black, and the text must take it at
        // once.
        drag(slider, slider.getWidth() * 0.4f);
        int chosen = slider.getColor();
        assertNotEquals(Color.BLACK, chosen);
        assertEquals(chosen, activity.textView.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();

        // Cleared first so a sticker left by an earlier test cannot satisfy the checks below.
        TextActivity.createdSticker = null;
        activity.findViewById(R.id.btn_text_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap bitmap = ((BitmapDrawable) TextActivity.createdSticker.drawable).getBitmap();
        boolean found = false;
        // Scans column by column and stops at the first pixel exactly equal to the chosen colour;
        // one such pixel is enough.
        for (int x = 0; x < bitmap.getWidth() && !found; x++) {
            for (int y = 0; y < bitmap.getHeight() && !found; y++) {
                found = bitmap.getPixel(x, y) == chosen;
            }
        }
        assertTrue("no pixel in the chosen colour", found);
    }

    @Test
    public void emptyTextReturnsNoSticker() {
        TextActivity activity = open();
        TextActivity.createdSticker = null;
        activity.findViewById(R.id.btn_text_done).performClick();
        // RESULT_CANCELED is an activity's default result, so this holds as long as done sets no
        // other result for empty text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(TextActivity.createdSticker);
    }

    @Test
    public void fontCellsAndShadowSliderStyleTheText() {
        TextActivity activity = open();
        RecyclerView fonts = activity.findViewById(R.id.recycler_view);
        // 21 font cells; position 3 must give a typeface other than the default, and position 0
        // must return to Typeface.DEFAULT.
        assertEquals(21, fonts.getAdapter().getItemCount());
        fonts.findViewHolderForAdapterPosition(3).itemView.performClick();
        Typeface font3 = activity.textView.getTypeface();
        assertNotNull(font3);
        assertNotEquals(Typeface.DEFAULT, font3);
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Typeface.DEFAULT, activity.textView.getTypeface());

        panel(activity, R.id.btn_text_shadow);
        SeekBar size = activity.findViewById(R.id.seekbar);
        // Progress 6 gives a shadow radius of 6, and the shadow starts black.
        size.setProgress(6);
        assertEquals(6f, activity.textView.getShadowRadius(), 0.01);
        assertEquals(Color.BLACK, activity.textView.getShadowColor());
        ColorSeekBar shadowColour = activity.findViewById(R.id.colorSlider_);
        drag(shadowColour, shadowColour.getWidth() * 0.7f);
        assertEquals(shadowColour.getColor(), activity.textView.getShadowColor());
        // The x offset is 6, the same as the radius, and it is unchanged after the shadow colour
        // changes.
        assertEquals(6f, activity.textView.getShadowDx(), 0.01);
    }
}
