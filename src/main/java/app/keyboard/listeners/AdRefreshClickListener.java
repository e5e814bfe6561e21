/*
 * Handles a click that reloads the banner ad and then switches the keyboard area between the
 * typing keys and the menu panel. It reads and writes the input service's views directly and
 * clears the service's static popup flag. Every view field it touches is dereferenced without a
 * null check except the ad view, so the service must have built those views before a click
 * arrives.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

public class AdRefreshClickListener implements View.OnClickListener {
    /**
     * Input service whose views, voice state and popup this listener changes.
     */
    public final SinhalaSimpleIME ime;

    public AdRefreshClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Load the ad
        // A null ad view skips loading. The container is cleared before adding, so the same view
        // is never added while it is still attached there.
        if (ime.adView != null) {
            ime.adView.loadAd();
            ime.adContainer.removeAllViews();
            ime.adContainer.addView(ime.adView);
        }

        try {
            // Refreshes the first category with the current item count; any exception thrown here
            // is ignored so the popup and panel steps below still run.
            ime.updateCategory(ime.itemList.size(), MyApp.categories.get(0).cat);
        } catch (Exception e) {
        }


        // The flag is static on the service, so it is reset here after dismissing to keep later
        // clicks from dismissing the popup again.
        if (SinhalaSimpleIME.popupShowing) {
            ime.popup.dismiss();
            SinhalaSimpleIME.popupShowing = false;
        }


        if (ime.keyboardView.getVisibility() == View.VISIBLE) {
            ime.keyboardView.setVisibility(View.GONE);
            ime.menuPanel.setVisibility(View.VISIBLE);
            ime.toolsPanel.setVisibility(View.GONE);
            ime.voicePanel.setVisibility(View.GONE);
        } else {
            // Leaving the menu or another panel stops listening and resets the mic icon and voice
            // input before the keys come back.
            ime.stopListening();

            ime.micButton.setImageResource(R.drawable.voice_mice_icon);
            ime.voiceInput.reset();

            ime.keyboardView.setVisibility(View.VISIBLE);
            ime.menuPanel.setVisibility(View.GONE);
            ime.toolsPanel.setVisibility(View.GONE);
            ime.voicePanel.setVisibility(View.GONE);
        }

    }

}
