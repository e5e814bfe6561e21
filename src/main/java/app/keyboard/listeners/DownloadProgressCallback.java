/*
 * Receives download progress from Ion and prints it to standard output as "downloaded / total",
 * for example "512 / 2048".
 */
package app.keyboard.listeners;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.koushikdutta.ion.ProgressCallback;

public class DownloadProgressCallback implements ProgressCallback {
    public final SinhalaSimpleIME ime;

    public DownloadProgressCallback(SinhalaSimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + " / " + total);
    }
}
