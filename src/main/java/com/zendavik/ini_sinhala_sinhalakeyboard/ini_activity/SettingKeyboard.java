/*
 * Shows keyboard settings: five checkboxes that mirror boolean keys in the default
 * SharedPreferences, a label for the chosen voice-typing language, and a row that opens a language
 * picker. onCreate reads each stored value into its checkbox before attaching that box's listener,
 * registers this activity for preference changes and adds a banner. The picker reports back
 * through onLanguageSelected, which stores the language code and name with MyApp.putPreference,
 * refreshes the label and dismisses languageDialog when it is set. Back opens MainActvity and
 * finishes this screen.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import app.ads.BannerAds;
import app.home.HomeActivity;
import app.voice.speech.language.LanguageHelper;
import app.ui.gallery.LanguageAdapter;
import app.activity.listeners.AutoCompleteCheckListener;
import app.activity.listeners.KeyPreviewCheckListener;
import app.activity.listeners.LanguageDialogClickListener;
import app.activity.listeners.PredictionCheckListener;
import app.activity.listeners.SoundCheckListener;
import app.activity.listeners.VibrateCheckListener;

public class SettingKeyboard extends HomeActivity implements SharedPreferences.OnSharedPreferenceChangeListener, LanguageAdapter.LanguageSelectListener {


    public LinearLayout voiceTypingLayout;
    /**
     * prefs is set once in onCreate, and prefsEditor is an editor taken from that same prefs
     * object.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView countryName;

    public CheckBox soundBox;
    public CheckBox predictionBox;
    public CheckBox vibrateBox;
    public CheckBox autoCompletionBox;
    public CheckBox keyPreviewBox;


    /**
     * onLanguageSelected dismisses this dialog only when it is non-null.
     */
    public AlertDialog languageDialog;

    @Override
    public void onBackPressed() {
        openActivity(MainActvity.class);
        // finish() follows openActivity, so this settings screen is removed from the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activiy_setting);


        bindViews();

        titleView.setText("General Setting");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        prefs.registerOnSharedPreferenceChangeListener(this);

        //for selected country
        countryName = findViewById(R.id.contry_name);
        // A stored name equal to "0" in any letter case counts as unset, and "India" is shown
        // instead.
        if (!MyApp.getPreference(MyApp.languageNameKey).equalsIgnoreCase("0")) {
            countryName.setText(MyApp.getPreference(MyApp.languageNameKey));
        } else {
            countryName.setText("India");
        }

        //for saving auto Completion
        autoCompletionBox = findViewById(R.id.cb_auto_completion);
        // When a key is missing, auto-completion, vibrate, sound and prediction default to true,
        // and key preview defaults to false.
        if (prefs.getBoolean("prefAutoComplate", true)) {
            autoCompletionBox.setChecked(true);
        } else
            autoCompletionBox.setChecked(false);

        // The listener is attached after setChecked, so restoring the stored state does not call
        // it. The other four boxes below follow the same order.
        autoCompletionBox.setOnCheckedChangeListener(new AutoCompleteCheckListener(this));

        //for saving vibrate
        vibrateBox = findViewById(R.id.cb_vibrate);
        if (prefs.getBoolean("prefVibrate", true)) {
            vibrateBox.setChecked(true);
        } else
            vibrateBox.setChecked(false);
        vibrateBox.setOnCheckedChangeListener(new VibrateCheckListener(this));

        //for saving sound
        soundBox = findViewById(R.id.cb_sound);
        if (prefs.getBoolean("prefSound", true)) {
            soundBox.setChecked(true);
        } else
            soundBox.setChecked(false);
        soundBox.setOnCheckedChangeListener(new SoundCheckListener(this));

        //for saving word suggestion
        predictionBox = findViewById(R.id.cb_prediction);
        if (prefs.getBoolean("prefPrediction", true)) {
            predictionBox.setChecked(true);
        } else
            predictionBox.setChecked(false);
        predictionBox.setOnCheckedChangeListener(new PredictionCheckListener(this));

        //for saving key preview
        keyPreviewBox = findViewById(R.id.cb_key_preview);
        if (prefs.getBoolean("prefKeyPreview", false)) {
            keyPreviewBox.setChecked(true);
        } else
            keyPreviewBox.setChecked(false);
        keyPreviewBox.setOnCheckedChangeListener(new KeyPreviewCheckListener(this));

        //for the open country selected dialog
        voiceTypingLayout = findViewById(R.id.ll_select_voice_typing);
        // Tapping this row runs LanguageDialogClickListener, which is given this activity.
        voiceTypingLayout.setOnClickListener(new LanguageDialogClickListener(this));

        FrameLayout nativeAdLayout = findViewById(R.id.adView);
        BannerAds.showBanner(this, nativeAdLayout);

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // nativeAd is destroyed only if the network is available at destroy time. Otherwise it is
        // left as it is.
        if (isNetworkAvailable()) {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public void onLanguageSelected(int index) {
        // The index picks a row of LanguageHelper.languages: column 0 is stored as the code and
        // column 1 as the name, and the "" + turns each value into a String. For index 2,
        // languages[2][0] and languages[2][1] are saved.
        MyApp.putPreference(MyApp.languageCodeKey, "" + LanguageHelper.languages[index][0]);
        MyApp.putPreference(MyApp.languageNameKey, "" + LanguageHelper.languages[index][1]);
        // The label is read back from the stored preference, so it shows exactly the name that was
        // saved.
        countryName.setText("" + MyApp.getPreference(MyApp.languageNameKey));

        if (languageDialog != null)
            languageDialog.dismiss();
    }
}
