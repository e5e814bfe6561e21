/*
 * Shares the quote card as an image file. With WRITE_EXTERNAL_STORAGE granted, it captures
 * saveView, saves it through ImageUtils, wraps the saved file in a FileProvider content URI and
 * offers it through a chooser. Without the permission it shows a toast and opens the app's system
 * details page, where the user can grant it. No runtime permission request is made here.
 */
package app.ui.gallery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sinhala.voice.typing.keyboard.R;

import java.io.File;

import app.core.util.image.ImageUtils;

public class QuoteShareClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final QuoteAdapter.QuoteViewHolder holder;

    public QuoteShareClickListener(QuoteAdapter adapter, QuoteAdapter.QuoteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Checked on every tap, so a permission granted in settings takes effect on the next tap.
        if (ContextCompat.checkSelfPermission(adapter.activity.getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {

            Bitmap saveImage = ImageUtils.captureView(holder.saveView);
            if (ImageUtils.saveBitmap(saveImage, adapter.activity)) {

                // Reads ImageUtils.savedFile only after saveBitmap returned true, so the path
                // depends on that call having just set it. The authority is the package name plus
                // ".fileprovider", which must match the app's FileProvider declaration.
                Uri contentUri = FileProvider.getUriForFile(adapter.activity,
                        adapter.activity.getPackageName() + ".fileprovider", new File(ImageUtils.savedFile.toString()));

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // A generic image type lets any image-accepting app appear in the chooser.
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);

                adapter.activity.startActivity(Intent.createChooser(intent, "Share Image"));

            } else {
                Toast.makeText(adapter.activity, "Some essue", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Tells the user why sharing did not happen before sending them to settings.
            Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.getResources().getString(R.string.permision_msg), Toast.LENGTH_SHORT).show();

            // Open the app's settings page so the permission can be granted
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI naming this app opens its own details page.
            intent.setData(Uri.fromParts("package", adapter.activity.getApplicationContext().getPackageName(), null));
            // Started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            adapter.activity.getApplicationContext().startActivity(intent);
        }

    }
}
