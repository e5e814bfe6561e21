/*
 * Opens the link of one MyApp.adList entry with an ACTION_VIEW intent, started from the activity
 * stored in the adapter's listener field.
 */
package app.exit.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zendavik.init_exitpage.MyApp;
import com.zendavik.init_exitpage.ui.ads.AdActivity;

public class OpenAppLinkListener implements View.OnClickListener  {
    public final int position;
    public final AdAppAdapter adapter;

    public OpenAppLinkListener(AdAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast requires listener to be an AdActivity, and a null listener ends in a
        // NullPointerException before any link lookup.
        final AdActivity activity = (AdActivity) adapter.listener;
        if (activity == null) {
            throw new NullPointerException();
        }
        // A position past the list's end also lands in the catch below, so the click then does
        // nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApp.adList.get(position).link)));
        } catch (Exception e) {
            // links that cannot be opened are ignored
        }
    }
}
