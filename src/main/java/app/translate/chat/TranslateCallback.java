/*
 * Receives the translation service's JSON array reply and shows the first translated string in the
 * activity's translatedView when shouldShowResult is set. A network failure only shows a toast and
 * leaves the result view untouched.
 */
package app.translate.chat;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.zendavik.ini_sinhala_translate.TranslationActivity;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;

public class TranslateCallback implements Callback<JsonArray> {

    public final TranslationActivity activity;

    public TranslateCallback(TranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable throwable) {
        Toast.makeText(activity, "Internet Problem...", Toast.LENGTH_SHORT).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        try {
            Log.i("res", "=>" + response.body().toString());
            String res = response.body().toString();

            // No body, a parse error or a shallower array is caught below: translatedView keeps its
            // previous text and a toast says so.
            JSONArray root = new JSONArray(res);
            Log.i("res", "=>" + root.get(0).toString());
            // The text sits three arrays deep: for a reply like [[["hola","hello"]]], root[0] is
            // the segment list, its [0] the first segment, and that segment's [0] is hola. Only
            // the first segment is read.
            JSONArray segments = root.getJSONArray(0);
            Log.i("res", "=>" + segments.get(0).toString());
            JSONArray firstSegment = segments.getJSONArray(0);
            Log.e("res", "json2" + firstSegment.get(0).toString());
            String translatedText = firstSegment.get(0).toString();

            // With shouldShowResult false, the reply is parsed but discarded.
            if (activity.shouldShowResult) {
                activity.translatedView.setText(translatedText);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(activity, "Some problem", Toast.LENGTH_SHORT).show();
        }
    }
}
