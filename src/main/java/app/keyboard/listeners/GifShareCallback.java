/*
 * Completes a GIF download by delivering the saved file to the editor being typed in. With a
 * non-null result, the file becomes a content URI. If storage permission is granted, the GIF is
 * committed straight into the editor when the service reports that the editor accepts rich
 * content, and is otherwise offered through a share chooser. Without permission, a toast shows and
 * this app's settings page opens. A null result shows an internet toast instead. The service's
 * progress view is hidden on every path.
 */
package app.keyboard.listeners;

import android.Manifest;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.koushikdutta.async.future.FutureCallback;
import com.sinhala.voice.typing.keyboard.R;

import java.io.File;

public class GifShareCallback implements FutureCallback {
    /**
     * Input service that supplies the progress view, input connection, editor info and the
     * rich-content flag.
     */
    public final SinhalaSimpleIME ime;


    /**
     * Context used to turn the file into a content URI.
     */
    public final Context context;
    /**
     * Downloaded GIF file to deliver.
     */
    public final File file;
    /**
     * Label placed in the clip description of committed content.
     */
    public final String label;

    public GifShareCallback(SinhalaSimpleIME ime, Context context, File file, String label) {
        this.ime = ime;
        this.context = context;
        this.file = file;
        this.label = label;


    }

    @Override
    public void onCompleted(Exception e, Object result) {
        // The result is logged before it is checked, so a failed download appears in the log as
        // "null".
        Log.e("---------", "----result----" + result);
        // A null result means the download produced nothing. In that case the progress view is
        // hidden and a toast tells of it.
        if (result != null) {
            // A null URI skips both delivery paths and shows no message.
            Uri contentUri = SinhalaSimpleIME.getContentUri(context, file);
            Log.e("--------", "------contentUri-----" + contentUri);
            ime.progressView.setVisibility(View.GONE);

            if (contentUri != null) {
                // This MIME type is declared in the clip description, and the share intent sets
                // the same type.
                String mimeType = "image/gif";
                // Without the storage permission, the user is sent to this app's settings screen
                // instead.
                if (ContextCompat.checkSelfPermission(ime, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Commit the GIF straight into the editor when possible, otherwise offer a share chooser
                    if (ime.canCommitContent) {
                        Log.w(ime.logTag, "URI : " + contentUri);
                        // The clip description pairs the label with the GIF type; no link URI is
                        // given, so the third argument is null.
                        InputContentInfoCompat content = new InputContentInfoCompat(contentUri, new ClipDescription(label, new String[]{mimeType}), null);
                        InputConnection inputConnection = ime.getCurrentInputConnection();
                        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
                        // On API 25 (N_MR1) and newer, the read-grant flag lets the editor read
                        // the URI; older versions pass flags of 0.
                        int flags = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            flags |= InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
                        }
                        // Commits through the current connection and editor info with no options
                        // bundle.
                        InputConnectionCompat.commitContent(
                                inputConnection, editorInfo, content, flags, null);
                    } else {

                        // Fallback path: an ACTION_SEND intent carries the URI as EXTRA_STREAM and
                        // is wrapped in a chooser titled "Share Emoji".
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        shareIntent.setType("image/gif");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        Intent chooser = Intent.createChooser(shareIntent, "Share Emoji");
                        // The chooser is started from the application context, so it needs the new
                        // task flag.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        ime.getApplicationContext().startActivity(chooser);

                    }
                } else {
                    Toast.makeText(ime.getApplicationContext(),
                            ime.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT).show();
                    Intent settingsIntent = new Intent();
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a "package:" URI for this app's own package, so the settings screen
                    // opens on its details page.
                    settingsIntent.setData(Uri.fromParts("package", ime.getApplication().getPackageName(), null));
                    ime.getApplicationContext().startActivity(settingsIntent);
                }
            }
        } else {
            ime.progressView.setVisibility(View.GONE);

            // A null result is reported as a connection problem; the exception, if present, is
            // printed as well.
            Toast.makeText(ime.getApplicationContext(), "Internet Problem...", Toast.LENGTH_SHORT).show();
            if (e != null) e.printStackTrace();
        }
    }
}
