/*
 * Robolectric tests of QuatesActivity's quote cards, using MyApp.quotaList as filled in setUp from
 * the quote data file. Cards are reached through PromoServer.holder after the list is laid out.
 * Their copy, download, share and image buttons are then clicked, and the clipboard, toasts, saved
 * file and started intents are checked. One test empties the list to cover the error view and
 * loading saved quotes from the English tab. Another denies storage permission to check the
 * settings intent.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import com.google.gson.Gson;
import com.sinhala.voice.typing.keyboard.R;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.QuatesActivity;
import com.zendavik.init_exitpage.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.FreshFiles;
import app.core.keyboard.quota.QuotaModel;
import app.core.util.image.ImageUtils;
import app.keyboard.common.config.Messages;
import app.ui.gallery.QuoteAdapter;

/** The quote cards of QuatesActivity, from the stand-in's quote list. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Before
    public void setUp() {
        FreshFiles.reset();
        // No server is started. Quote links resolve against port 1 on the local host and are only
        // compared as text, never fetched.
        MyApp.quotaList = new Gson().fromJson(PromoServer.data("app-promo/assets/english_quota.json",
                "http://127.0.0.1:1/"), QuotaModel.class).quota;
    }

    /**
     * A height of 4000 leaves room to lay out the cards at positions 0 to 2 that the tests use.
     */
    private static QuoteAdapter.QuoteViewHolder card(QuatesActivity activity, int position) {
        return PromoServer.holder(activity.findViewById(R.id.rv_quota), 4000, position);
    }

    @Test
    public void quoteCardCopiesSavesAndShares() {
        // Download and share both write an image file, which needs the storage permission granted
        // before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuatesActivity activity = Robolectric.buildActivity(QuatesActivity.class).setup().get();
        assertEquals(View.GONE, activity.errorMessage.getVisibility());
        QuoteAdapter.QuoteViewHolder card = card(activity, 0);
        // The card shows the quote with two single quotes on each side.
        assertEquals("''Every day is a new beginning.''", card.quoteText.getText().toString());
        // The picture is as tall as it is wide, also where a parent leaves the height open.
        card.saveView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(400, card.saveView.getMeasuredHeight());

        card.copyButton.performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("''Every day is a new beginning.''",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clearing savedFile first ensures the file checked below was written by this click.
        ImageUtils.savedFile = null;
        card.downloadButton.performClick();
        // Only the start of the toast is checked; any text after the save message is ignored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Messages.saveSuccessMessage));
        File saved = ImageUtils.savedFile;
        assertTrue(saved.isFile() && saved.length() > 0);

        card.shareButton.performClick();
        // Share starts a chooser that wraps an ACTION_SEND image intent. Its stream is a content
        // URI from the app's file provider, and the URI path ends with the name of the file the
        // download just saved.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.sinhala.voice.typing.keyboard.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(ImageUtils.savedFile.getName()));
    }

    @Test
    public void imageOpensLinkOnlyWhenEnabledAndEmptyTextHidesTextBlock() {
        QuatesActivity activity = Robolectric.buildActivity(QuatesActivity.class).setup().get();
        // Clears the intents recorded while the activity started, so the next one popped comes
        // from the image click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        card(activity, 0).backgroundImage.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The first quote's link is its data-file link with {base} set to the base used in setUp.
        assertEquals("http://127.0.0.1:1/page/quote-1", view.getDataString());

        // Quote 2 has no link, quote 3 a link that is not enabled.
        card(activity, 1).backgroundImage.performClick();
        card(activity, 2).backgroundImage.performClick();
        // One null pop covers both clicks, because neither recorded an activity start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Quote 3's text block is hidden, and its copy button is expected to show a not-found
        // toast.
        assertEquals(View.GONE, card(activity, 2).quoteView.getVisibility());
        card(activity, 2).copyButton.performClick();
        assertEquals("Quote Text not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noQuotesShowsTheErrorViewAndEnglishListsTheSavedOnes() {
        // The quotes are serialized before the list is emptied so they can be put into the
        // saved-quotes preference later in this test.
        String saved = new Gson().toJson(MyApp.quotaList);
        MyApp.quotaList = new ArrayList<>();
        QuatesActivity activity = Robolectric.buildActivity(QuatesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.errorMessage.getVisibility());
        assertEquals(View.VISIBLE, activity.animationView.getVisibility());
        // With no quotes, no adapter exists until the English tab creates one.
        assertNull(activity.quotesAdapter);

        // None ever saved: English lists none and the error text stays.
        activity.englishTab.performClick();
        assertEquals(0, activity.quotesAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.errorMessage.getVisibility());

        // Saving the quotes and clicking the tab again shows that the tab rereads the preference
        // on every click.
        MyApp.putPreference(MyApp.offlineQuotaKey, saved);
        activity.englishTab.performClick();
        assertEquals("''Every day is a new beginning.''", card(activity, 0).quoteText.getText().toString());
    }

    @Test
    public void shareWithoutStoragePermissionOpensAppSettings() {
        // With storage permission denied, the share click opens this app's details page in system
        // settings instead of a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuatesActivity activity = Robolectric.buildActivity(QuatesActivity.class).setup().get();
        card(activity, 0).shareButton.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.sinhala.voice.typing.keyboard", settings.getDataString());
    }
}
