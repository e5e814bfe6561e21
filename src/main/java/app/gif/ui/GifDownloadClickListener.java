/*
 * Downloads the tapped GIF and hands it to the keyboard for sharing. It shows the keyboard's
 * progress view and creates a folder named after the package in external storage. It then has Ion
 * write the url to a new file there. DownloadProgressCallback receives progress updates, and
 * GifShareCallback receives the finished file and its name.
 */
package app.gif.ui;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.koushikdutta.ion.Ion;

import app.keyboard.listeners.DownloadProgressCallback;
import app.keyboard.listeners.GifShareCallback;

import java.io.File;

public class GifDownloadClickListener implements View.OnClickListener {

    public final GifAdapter adapter;
    public final int position;

    public GifDownloadClickListener(GifAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = "" + adapter.items.get(position).url;

        // The adapter's callback must be the SinhalaSimpleIME instance, or this cast fails.
        SinhalaSimpleIME simpleIME = (SinhalaSimpleIME) adapter.callback;

        simpleIME.progressView.setVisibility(View.VISIBLE);

        Log.e("-------urlGif------", url);

        // The folder path is the external storage root followed by the package name.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + simpleIME.getPackageName();
        File directory = new File(path);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The current time in milliseconds prefixes each name, so repeated downloads get separate
        // files.
        String fileName = System.currentTimeMillis() + "_sharingGif.gif";
        File file = new File(directory, fileName);

        Ion
                .with(simpleIME)
                .load(url)
                .progress(new DownloadProgressCallback(simpleIME))
                .write(file)
                .setCallback(new GifShareCallback(simpleIME, simpleIME, file, fileName));
    }
}
