/*
 * Checks the WRITE_EXTERNAL_STORAGE permission before sharing. With the permission granted, the
 * click is handed to the activity's onShareClickEvent; without it, the user sees a brief toast and
 * is sent to the application details settings screen for this package instead of sharing.
 */
package app.emoji.click;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.sinhala.voice.typing.keyboard.R;

public class ShareClickListener implements View.OnClickListener {
    public final EmojiCreationActivity activity;

    public ShareClickListener(EmojiCreationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            activity.onShareClickEvent(v);
        } else {
            // Without storage permission, open the app's settings page
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT);
            toast.show();
            Intent intent = new Intent();
            // Starting an activity from the application context, as done below, needs
            // FLAG_ACTIVITY_NEW_TASK, since that context has no task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package-scheme URI carries only this app's package name, which selects the app
            // whose details page opens.
            Uri uri = Uri.fromParts("package", activity.getApplication().getPackageName(), null);
            intent.setData(uri);
            activity.getApplicationContext().startActivity(intent);
        }
    }
}
