/*
 * Setup-step click handler. When storage permission is granted, it opens the system input method
 * settings. Otherwise it may request the record-audio and storage permissions together.
 */
package app.activity.listeners;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.StepActivity;

public class PermissionRequestClickListener implements View.OnClickListener {

    public final StepActivity activity;

    public PermissionRequestClickListener(StepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the storage permission is checked here; the record-audio state does not affect
        // which branch runs.
        if (
                activity.checkSelfPermission(
                        WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The return from the settings screen reaches the activity's onActivityResult with
            // request code 0.
            activity.startActivityForResult(
                    new Intent(
                            Settings.ACTION_INPUT_METHOD_SETTINGS
                    ), 0
            );
        } else {
            // Asks only when at least one of the two permissions needs no rationale. Otherwise the
            // click does nothing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, RECORD_AUDIO)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_EXTERNAL_STORAGE)) {
                // Both permissions go into one system prompt, and the result comes back to the
                // activity tagged with its permissionRequestCode.
                ActivityCompat.requestPermissions(activity,
                        new String[]{RECORD_AUDIO, WRITE_EXTERNAL_STORAGE},
                        activity.permissionRequestCode);
            }
        }
    }
}
