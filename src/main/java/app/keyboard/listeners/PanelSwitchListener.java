/*
 * Switches the keyboard area to and from the tools panel. When the keys are showing, only the
 * tools panel is shown. When the tools panel is already open, the keys come back. When any other
 * panel is showing, tools replace it. Before switching, it refreshes the first category and
 * dismisses an open popup, clearing the static flag.
 */
package app.keyboard.listeners;

import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.init_exitpage.MyApp;

/**
 * Listener for switching between different keyboard panel views.
 */
public class PanelSwitchListener implements View.OnClickListener {

    public final SinhalaSimpleIME ime;

    public PanelSwitchListener(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {

        try {
            // Any exception from the category refresh is ignored, so the panel switch still
            // happens.
            ime.updateCategory(ime.itemList.size(), MyApp.categories.get(0).cat);
        } catch (Exception e) {
        }


        if (SinhalaSimpleIME.popupShowing) {
            ime.popup.dismiss();
            SinhalaSimpleIME.popupShowing = false;
        }


        if (ime.keyboardView.getVisibility() == View.VISIBLE) {
            ime.keyboardView.setVisibility(View.GONE);
            ime.menuPanel.setVisibility(View.GONE);
            ime.toolsPanel.setVisibility(View.VISIBLE);
            ime.voicePanel.setVisibility(View.GONE);
        } else {
            // Keys, menu and voice are hidden first, so exactly one of the two outcomes below
            // remains visible. For example, with the voice panel open and tools hidden: voice is
            // hidden and tools are shown.
            ime.keyboardView.setVisibility(View.GONE);
            ime.menuPanel.setVisibility(View.GONE);
            ime.voicePanel.setVisibility(View.GONE);

            if (ime.toolsPanel.getVisibility() == View.VISIBLE) {
                ime.keyboardView.setVisibility(View.VISIBLE);
                ime.menuPanel.setVisibility(View.GONE);
                ime.toolsPanel.setVisibility(View.GONE);
                ime.voicePanel.setVisibility(View.GONE);
            } else {
                ime.toolsPanel.setVisibility(View.VISIBLE);
            }
        }


    }
}
