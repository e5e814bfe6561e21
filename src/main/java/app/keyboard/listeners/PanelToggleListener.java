/*
 * Toggles between the typing keys and the menu panel. With the keys visible, only the menu is
 * shown; otherwise only the keys are shown, and the tools and voice panels are hidden. It first
 * refreshes the first category, ignoring any failure, and closes an open popup while clearing the
 * static flag.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.init_exitpage.MyApp;

/**
 * Listener for toggling inner view panels in keyboard.
 */
public class PanelToggleListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;

    public PanelToggleListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        try {
            ime.updateCategory(ime.itemList.size(), MyApp.categories.get(0).cat);
        } catch (Exception e) {
        }


        if (SinhalaSimpleIME.popupShowing) {
            ime.popup.dismiss();
            SinhalaSimpleIME.popupShowing = false;
        }


        // For example, with the tools panel open and the keys hidden, the else branch shows the
        // keys and hides tools, menu and voice.
        if (ime.keyboardView.getVisibility() == View.VISIBLE) {
            ime.keyboardView.setVisibility(View.GONE);
            ime.menuPanel.setVisibility(View.VISIBLE);
            ime.toolsPanel.setVisibility(View.GONE);
            ime.voicePanel.setVisibility(View.GONE);


            ime.menuPanel.setVisibility(View.VISIBLE);
        } else {
            ime.keyboardView.setVisibility(View.VISIBLE);//kb
            ime.menuPanel.setVisibility(View.GONE);
            ime.toolsPanel.setVisibility(View.GONE);
            ime.voicePanel.setVisibility(View.GONE);

        }


    }
}
