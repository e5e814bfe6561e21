/*
 * Lets the user pick a source and a target language from two spinners and sends the typed text for
 * translation. onCreate fills both spinners from one name list built from LANGUAGES in table
 * order, so a spinner position is also an index into LANGUAGES. translate() turns the two selected
 * positions into language codes and queues an asynchronous Retrofit call, whose reply goes to a
 * TranslateCallback given this activity. shouldShowResult is the state shared with that callback:
 * set in onCreate and cleared in onDestroy.
 */
package com.zendavik.ini_sinhala_translate;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sinhala.voice.typing.keyboard.R;

import app.home.HomeActivity;
import app.promo.api.PromoApiService;
import app.translate.chat.TranslateCallback;
import app.translate.chat.TranslateConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The text translator: the typed text goes to PromoApiService.translate on the server named by
 * TranslateConfig.baseUrl, and TranslateCallback puts the result into translatedView.
 */
public class TranslationActivity extends HomeActivity {

    /** Display name and language code, in spinner order: English is 16 and Sinhala 70. */
    public static final String[][] LANGUAGES = {
            {"Afrikaans", "af"}, {"Albanian", "sq"}, {"Amharic", "am"}, {"Arabic", "ar"},
            {"Armenian", "hy"}, {"Azerbaijani", "az"}, {"Basque", "eu"}, {"Belarusian", "be"},
            {"Bengali", "bn"}, {"Bulgarian", "bg"}, {"Catalan", "ca"}, {"Chinese", "zh-CN"},
            {"Croatian", "hr"}, {"Czech", "cs"}, {"Danish", "da"}, {"Dutch", "nl"},
            {"English", "en"}, {"Estonian", "et"}, {"Filipino", "tl"}, {"Finnish", "fi"},
            {"French", "fr"}, {"Galician", "gl"}, {"Georgian", "ka"}, {"German", "de"},
            {"Greek", "el"}, {"Gujarati", "gu"}, {"Haitian Creole", "ht"}, {"Hausa", "ha"},
            {"Hebrew", "iw"}, {"Hindi", "hi"}, {"Hungarian", "hu"}, {"Icelandic", "is"},
            {"Igbo", "ig"}, {"Indonesian", "id"}, {"Irish", "ga"}, {"Italian", "it"},
            {"Japanese", "ja"}, {"Javanese", "jw"}, {"Kannada", "kn"}, {"Kazakh", "kk"},
            {"Khmer", "km"}, {"Korean", "ko"}, {"Kurdish", "ku"}, {"Kyrgyz", "ky"},
            {"Lao", "lo"}, {"Latvian", "lv"}, {"Lithuanian", "lt"}, {"Macedonian", "mk"},
            {"Malagasy", "mg"}, {"Malay", "ms"}, {"Malayalam", "ml"}, {"Maltese", "mt"},
            {"Maori", "mi"}, {"Marathi", "mr"}, {"Mongolian", "mn"}, {"Myanmar", "my"},
            {"Nepali", "ne"}, {"Norwegian", "no"}, {"Pashto", "ps"}, {"Persian", "fa"},
            {"Polish", "pl"}, {"Portuguese", "pt"}, {"Punjabi", "pa"}, {"Romanian", "ro"},
            {"Russian", "ru"}, {"Samoan", "sm"}, {"Serbian", "sr"}, {"Sesotho", "st"},
            {"Shona", "sn"}, {"Sindhi", "sd"}, {"Sinhala", "si"}, {"Slovak", "sk"},
            {"Slovenian", "sl"}, {"Somali", "so"}, {"Spanish", "es"}, {"Sundanese", "su"},
            {"Swahili", "sw"}, {"Swedish", "sv"}, {"Tajik", "tg"}, {"Tamil", "ta"},
            {"Telugu", "te"}, {"Thai", "th"}, {"Turkish", "tr"}, {"Ukrainian", "uk"},
            {"Urdu", "ur"}, {"Uzbek", "uz"}, {"Vietnamese", "vi"}, {"Welsh", "cy"},
            {"Xhosa", "xh"}, {"Yiddish", "yi"}, {"Yoruba", "yo"}, {"Zulu", "zu"},
    };

    /** Cleared in onDestroy(), so a late reply is dropped. */
    public volatile boolean shouldShowResult;

    /**
     * Set in onCreate from the activity_translation layout, so these are null before onCreate has
     * run.
     */
    public TextView translatedView;
    public EditText inputView;
    public Spinner sourceSpinner;
    public Spinner targetSpinner;

    /** Display name to {code}, iterated in the order of LANGUAGES. */
    public static HashMap<String, String[]> getLanguageMap() {
        // The LinkedHashMap keeps insertion order; a plain HashMap would return the names in hash
        // order and spinner positions would no longer match LANGUAGES indexes. Each call builds a
        // new map.
        HashMap<String, String[]> map = new LinkedHashMap<>();
        for (String[] language : LANGUAGES) {
            // Each value is a one-element array holding the code. A repeated display name would
            // overwrite the earlier entry and shift every later position by one; the table has no
            // repeats.
            map.put(language[0], new String[]{language[1]});
        }
        return map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, which search this layout;
        // before it they find nothing and return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        // Set before the button can be pressed, so every reply during this activity's life is
        // shown.
        shouldShowResult = true;
        bindViews();
        titleView.setText(R.string.translator_title);

        translatedView = findViewById(R.id.tv_translated);
        inputView = findViewById(R.id.et_translate_input);
        sourceSpinner = findViewById(R.id.spinner_source);
        targetSpinner = findViewById(R.id.spinner_target);

        // 92 distinct names, so the entry at position i is LANGUAGES[i][0]; translate() relies on
        // this.
        String[] names = getLanguageMap().keySet().toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sourceSpinner.setAdapter(adapter);
        // Both spinners share one adapter, so they list the same names at the same positions.
        targetSpinner.setAdapter(adapter);
        // The defaults are positions, not codes; a position of 16 selects English.
        sourceSpinner.setSelection(TranslateConfig.defaultSourcePosition);
        targetSpinner.setSelection(TranslateConfig.defaultTargetPosition);

        Button translateButton = findViewById(R.id.btn_translate);
        // Each click sends a new request, even if an earlier one has not replied yet.
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate();
            }
        });
    }

    public void translate() {
        String text = inputView.getText().toString();
        // Only a completely empty field is refused; text of spaces alone is still sent.
        if (text.isEmpty()) {
            Toast.makeText(this, "Enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: source at position 16 and target at 70 give sl "en" and tl "si", so the call is
        // translate("en", "si", text).
        String sl = LANGUAGES[sourceSpinner.getSelectedItemPosition()][1];
        String tl = LANGUAGES[targetSpinner.getSelectedItemPosition()][1];
        // The client is rebuilt on every press, so a change to TranslateConfig.baseUrl takes
        // effect on the next request. Retrofit rejects a base URL with a path that does not end in
        // '/'.
        PromoApiService service = new Retrofit.Builder().baseUrl(TranslateConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(PromoApiService.class);
        // enqueue returns at once; the reply can arrive after this activity is destroyed, which is
        // what shouldShowResult guards against.
        service.translate(sl, tl, text).enqueue(new TranslateCallback(this));
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy() so the flag is false by the time the activity is torn
        // down.
        shouldShowResult = false;
        super.onDestroy();
    }
}
