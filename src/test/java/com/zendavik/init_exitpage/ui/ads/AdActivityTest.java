/*
 * Robolectric tests of the more-apps screen. The first test seeds the offline promo list as a JSON
 * preference, lays the grid out, and taps the second icon. The second test presses back once per
 * button. Each press opens a new exit dialog, which is fetched through
 * ShadowDialog.getLatestDialog.
 */
package com.zendavik.init_exitpage.ui.ads;

import static com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.ShellTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.exit.ads.AdAppAdapter;

/** More apps: the saved promo apps in a grid, a tap opens the app's link; back shows the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void savedPromoAppsAreListedAndATapOpensTheLink() {
        // This is set before the activity is built, and the item count is asserted straight after
        // setup, so the grid must see both entries at once.
        MyApp.putPreference(MyApp.offlineDataKey, "[{\"appname\":\"Notes\",\"link\":\"https://example.com/notes\"},"
                + "{\"appname\":\"Clock\",\"link\":\"https://example.com/clock\"}]");
        AdActivity ads = Robolectric.buildActivity(AdActivity.class).setup().get();
        RecyclerView grid = ads.findViewById(R.id.rv_Ads);
        assertEquals(2, grid.getAdapter().getItemCount());
        // A RecyclerView binds no holders until it is measured and laid out, so without these
        // steps findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        // Position 1 is the second JSON entry, Clock.
        AdAppAdapter.AdViewHolder second = (AdAppAdapter.AdViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("Clock", second.name.getText().toString());
        second.icon.performClick();
        Intent open = shadowOf(ads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/clock", open.getDataString());
    }

    @Test
    public void backShowsTheExitDialogWithHomeCloseMoreAppsAndExit() {
        AdActivity ads = Robolectric.buildActivity(AdActivity.class).setup().get();
        int[] toHome = {R.id.rl_home, R.id.iv_close};
        // Each pass presses back again, because the click before it dismissed the dialog. Both
        // home and close must start MainActvity.
        for (int button : toHome) {
            ads.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(name(MainActvity.class), next(ads));
        }
        ads.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_moreapp).performClick();
        // The expected link is read from the same string resource that MoreAppsClickListener
        // opens.
        assertEquals(ads.getString(R.string.more_apps_link), shadowOf(ads).getNextStartedActivity().getDataString());

        ads.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit).performClick();
        assertTrue(ads.isFinishing());
    }
}
