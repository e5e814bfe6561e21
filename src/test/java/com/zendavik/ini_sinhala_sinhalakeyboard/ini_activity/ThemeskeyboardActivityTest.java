/*
 * Tests the keyboard theme grid of 17 tiles backed by default shared preferences. A tap on an
 * unlocked tile saves its position under "theme" and moves the selection mark. Tiles 14 to 16 open
 * a reward dialog instead, and confirming it alone saves nothing. The third test calls the
 * rewarded-video listener's completion directly, then checks the written lock flag, the removed
 * lock and that a later tap saves the theme with no new dialog.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.mopub.common.MoPubReward;
import com.sinhala.voice.typing.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.themes.adapter.KeyboardThemeAdapter;

/** The themes: 17 tiles, a tap saves an unlocked theme, 14-16 stay locked behind the reward. */
@RunWith(RobolectricTestRunner.class)
public class ThemeskeyboardActivityTest {
    /**
     * Read in every test; "theme" returns -1 while no theme has been saved.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());

    private KeyboardThemeAdapter.ThemeViewHolder tile(ThemeskeyboardActivity themes, int position) {
        // An 8000 px tall exact measure lays out all 17 tiles, so any position has a view holder.
        // Layout is repeated on each call because a click may rebind the tiles.
        themes.themeList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        themes.themeList.layout(0, 0, 800, 8000);
        return (KeyboardThemeAdapter.ThemeViewHolder) themes.themeList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tapOnAnUnlockedThemeSavesIt() {
        ThemeskeyboardActivity themes = Robolectric.buildActivity(ThemeskeyboardActivity.class).setup().get();
        assertEquals(17, themes.themeList.getAdapter().getItemCount());
        tile(themes, 3).iconLayout.performClick();
        assertEquals(3, prefs.getInt("theme", -1));
        // Only the chosen tile shows the selected layout; tile 2 is checked as a neighbour that
        // must be hidden.
        assertEquals(View.VISIBLE, tile(themes, 3).selectedLayout.getVisibility());
        assertEquals(View.GONE, tile(themes, 2).selectedLayout.getVisibility());
    }

    @Test
    public void lockedThemesShowTheRewardDialogAndStayLocked() {
        ThemeskeyboardActivity themes = Robolectric.buildActivity(ThemeskeyboardActivity.class).setup().get();
        for (int locked = 14; locked <= 16; locked++) {
            assertEquals(View.VISIBLE, tile(themes, locked).lockLayout.getVisibility());
            tile(themes, locked).iconLayout.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.tv_ok).performClick();
            // One second of idle passes with no reward completing, so neither the theme nor the
            // lock changes.
            idle(1000);
            assertEquals(-1, prefs.getInt("theme", -1));
            assertEquals(View.VISIBLE, tile(themes, locked).lockLayout.getVisibility());
        }
    }

    @Test
    public void aCompletedRewardUnlocksTheChosenTheme() {
        ThemeskeyboardActivity themes = Robolectric.buildActivity(ThemeskeyboardActivity.class).setup().get();
        tile(themes, 15).iconLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Completing the reward after OK on tile 15 writes 1 to lock2 and leaves lock1 at 0, so
        // each locked tile has its own flag.
        themes.rewardedVideoListener.onRewardedVideoCompleted(Collections.singleton("id"), new MoPubReward());
        assertEquals(1, prefs.getInt("lock2", 0));
        assertEquals(0, prefs.getInt("lock1", 0));
        assertEquals(View.GONE, tile(themes, 15).lockLayout.getVisibility());

        tile(themes, 15).iconLayout.performClick();
        assertEquals(15, prefs.getInt("theme", -1));
        // The latest dialog is still the reward dialog opened earlier, so tapping the now unlocked
        // tile opened none.
        assertSame("no reward dialog for an unlocked theme", dialog, ShadowDialog.getLatestDialog());
    }
}
