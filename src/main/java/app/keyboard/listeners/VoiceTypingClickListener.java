/*
 * Opens and closes the voice typing panel. Each click first refreshes the first category, closes
 * an open popup, stops listening, and resets the mic icon and voice input. It then shows the voice
 * panel when the keys or another panel were showing, and returns to the keys when the voice panel
 * was already open.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

public class VoiceTypingClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public VoiceTypingClickListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {

        try {
            // Any exception from the category refresh is ignored, so the rest of the click still
            // runs.
            ime.updateCategory(ime.itemList.size(), MyApp.categories.get(0).cat);
        } catch (Exception e) {
        }

        if (SinhalaSimpleIME.popupShowing) {
            ime.popup.dismiss();
            SinhalaSimpleIME.popupShowing = false;
        }


        // Listening is stopped and the voice state reset on every click, before any panel changes.
        ime.stopListening();

        ime.micButton.setImageResource(R.drawable.voice_mice_icon);
        ime.voiceInput.reset();

        if (ime.keyboardView.getVisibility() == View.VISIBLE) {
            ime.keyboardView.setVisibility(View.GONE);
            ime.menuPanel.setVisibility(View.GONE);
            ime.toolsPanel.setVisibility(View.GONE);
            ime.voicePanel.setVisibility(View.VISIBLE);
        } else {
            
            // Keys, menu and tools are hidden first, so only the keys or only the voice panel
            // remains visible afterwards.
            ime.keyboardView.setVisibility(View.GONE);
            ime.menuPanel.setVisibility(View.GONE);
            ime.toolsPanel.setVisibility(View.GONE);

            // For example, with the menu panel open: keys, menu and tools are hidden, and since
            // voice is not visible, the voice panel is shown.
            if (ime.voicePanel.getVisibility() == View.VISIBLE) {
                ime.keyboardView.setVisibility(View.VISIBLE);
                ime.menuPanel.setVisibility(View.GONE);
                ime.toolsPanel.setVisibility(View.GONE);
                ime.voicePanel.setVisibility(View.GONE);
            } else {
                ime.voicePanel.setVisibility(View.VISIBLE);
                ime.stopListening();
            }

        }


    }
}
