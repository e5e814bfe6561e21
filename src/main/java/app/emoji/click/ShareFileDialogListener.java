package app.emoji.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;

import java.io.File;

import app.common.core.util.Utils;

/**
 * Share action for a dialog button. It closes the dialog, then shares the file through Utils.
 */
public class ShareFileDialogListener implements View.OnClickListener {

    public final EmojiCreationActivity activity;
    public final AlertDialog dialog;
    public final File file;

    public ShareFileDialogListener(EmojiCreationActivity activity, AlertDialog dialog, File file){
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even if sharing the file throws.
        dialog.dismiss();
        Utils.shareFile(activity,file);
    }
}
