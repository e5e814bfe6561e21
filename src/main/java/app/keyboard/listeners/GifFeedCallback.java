/*
 * OkHttp callback for one GIF feed request in one category. The callbacks may run off the main
 * thread, so every outcome is posted to the keyboard's mainHandler together with the category,
 * which tells the keyboard which request is answering. A network error, a non-success status, or a
 * body that does not parse ends in onGifsFailed. A full parse ends in onGifsLoaded.
 */
package app.keyboard.listeners;

import androidx.annotation.NonNull;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads one page of the GIF feed, {"results":["<gif url>", ...]}, and hands it to the keyboard on
 * the main thread.
 */
public class GifFeedCallback implements Callback {
    public final SinhalaSimpleIME ime;
    public final String category;

    public GifFeedCallback(SinhalaSimpleIME ime, String category) {
        this.ime = ime;
        this.category = category;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        ime.mainHandler.post(() -> ime.onGifsFailed(category));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        final List<String> urls = new ArrayList<>();
        try {
            // A non-success status is thrown into the same catch as parse errors, so both take one
            // failure path.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            JSONArray results = new JSONObject(response.body().string()).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) urls.add(results.getString(i));
        } catch (Exception e) {
            ime.mainHandler.post(() -> ime.onGifsFailed(category));
            return;
        } finally {
            // Runs on every path, including the early return, so the response and its connection
            // are always released.
            response.close();
        }
        // This is reached only after the whole array has parsed, so the keyboard gets either the
        // complete list or a failure, never a partial page.
        ime.mainHandler.post(() -> ime.onGifsLoaded(category, urls));
    }
}
