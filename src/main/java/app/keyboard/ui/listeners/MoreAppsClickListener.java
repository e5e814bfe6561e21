package app.keyboard.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sinhala.voice.typing.keyboard.R;

/**
 * "More apps" in the exit dialogs of MainActvity and AdActivity: closes the dialog and opens the
 * developer's page of apps in the store.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public MoreAppsClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_link))));
    }
}
