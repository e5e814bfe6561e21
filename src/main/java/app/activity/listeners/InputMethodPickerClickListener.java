/*
 * Click handler on the setup steps screen that opens the system input method picker, so the user
 * can switch the active keyboard.
 */
package app.activity.listeners;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.StepActivity;

public class InputMethodPickerClickListener implements View.OnClickListener {
    public final StepActivity activity;

    public InputMethodPickerClickListener(StepActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Both branches make the same call, so the storage permission state does not change what
        // the click does.
        if (
                activity.checkSelfPermission(
                        WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            ((InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            ).showInputMethodPicker();
        } else {
            ((InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            ).showInputMethodPicker();
        }
    }
}
