/*
 * Theme picker that lists 17 keyboard colors in a two-column grid and saves the chosen index under
 * the "theme" preference. The adapter calls back into onThemeSelected, which saves most themes at
 * once but gates indexes 14 to 16 behind the "lock1" to "lock3" preferences. While a lock is 0, it
 * opens a dialog offering a MoPub rewarded video instead. When the video is shown, the dialog
 * registers a ThemeRewardListener built from this activity and the dialog. MoPub lifecycle calls
 * are forwarded from onPause, onStop and onResume, and a banner is shown only when a network is
 * available.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.init_exitpage.MyApp;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.sinhala.voice.typing.keyboard.R;

import app.activity.listeners.ThemeRewardListener;
import app.ads.BannerAds;
import app.home.HomeActivity;
import app.themes.adapter.KeyboardThemeAdapter;

import org.json.JSONException;

public class ThemeskeyboardActivity extends HomeActivity implements KeyboardThemeAdapter.ThemeSelectionListener
{

    /**
     * Index of the last locked theme (14, 15 or 16) the user tapped; picks outside that range
     * leave it unchanged.
     */
    public int selectedTheme;

    public RecyclerView themeList;

    public KeyboardThemeAdapter themeAdapter;

    /**
     * Seventeen entries, indexes 0 to 16; onThemeSelected gates 14 to 16, whose entries parse to
     * fully transparent colors because the 8-digit form is ARGB with alpha 00.
     */
    public static int[] themeColors = new int[]
            {
                Color.parseColor("#2A2B2D"),
                Color.parseColor("#F8F9FB"),
                Color.parseColor("#F8F9FB"),
                Color.parseColor("#F9FAFC"),
                Color.parseColor("#1564C0"),
                Color.parseColor("#C62827"),
                Color.parseColor("#37363C"),
                Color.parseColor("#273238"),
                Color.parseColor("#F2F3F5"),
                Color.parseColor("#F2F3F5"),
                Color.parseColor("#465A65"),
                Color.parseColor("#2F7D32"),
                Color.parseColor("#AD1457"),
                Color.parseColor("#26A59A"),
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000")
            };

    public SharedPreferences prefs;

    /**
     * Created fresh on each onThemeSelected call.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Row layout and label of the tapped theme, kept from the last onThemeSelected call.
     */
    public RelativeLayout themeContainer;
    public TextView selectedThemeLabel;
    public MoPubRewardedVideoListener rewardedVideoListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_themes);
        bindViews();
        HomeActivity.titleView.setText("Themes");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        themeList = findViewById(R.id.simpleListView);


        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        themeList.setLayoutManager(layoutManager);
        themeAdapter = new KeyboardThemeAdapter(themeColors);
        // The adapter reports taps to this activity through the ThemeSelectionListener interface.
        themeAdapter.clickListener = this;
        themeAdapter.notifyDataSetChanged();
        themeList.setAdapter(themeAdapter);

        if (isNetworkAvailable()) {
            BannerAds.showBanner(this, findViewById(R.id.adView));
        }
    }

    @Override
    public void onBackPressed() {
        openActivity(MainActvity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rateus) {
            // Opens this app's store listing, built from the package name; the item is still
            // passed to super afterwards.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" +
                    "apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        isNetworkAvailable();
        super.onPause();
        // MoPub is told of the pause after the activity's own onPause, and the same order is used
        // for onStop and onResume below.
        MoPub.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    public void onDestroy() {
        // Releases the native ad held by HomeActivity and clears the reference before the activity
        // is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    /**
     * Example: tapping index 15 with "lock2" unset reads the default 0, sets selectedTheme to 15
     * and opens the video dialog without changing "theme"; once "lock2" is nonzero, the same tap
     * saves 15. Indexes outside 14 to 16 are saved at once, and apply writes in the background
     * without blocking.
     */
    public void onThemeSelected(View view, int my_theme, RelativeLayout rLayout, TextView textView) throws JSONException {

        prefsEditor = prefs.edit();

        themeContainer = rLayout;
        selectedThemeLabel = textView;

        if (my_theme == 14) {
            selectedTheme = 14;
            if (prefs.getInt("lock1", 0) == 0) {
                showRewardedVideoDialog(ThemeskeyboardActivity.this);
            } else {
                prefsEditor.putInt("theme", my_theme).apply();
            }

        } else if (my_theme == 15) {
            selectedTheme = 15;
            if (prefs.getInt("lock2", 0) == 0) {
                showRewardedVideoDialog(ThemeskeyboardActivity.this);
            } else {
                prefsEditor.putInt("theme", my_theme).apply();
            }


        } else if (my_theme == 16) {
            selectedTheme = 16;
            if (prefs.getInt("lock3", 0) == 0) {
                showRewardedVideoDialog(ThemeskeyboardActivity.this);
            } else {
                prefsEditor.putInt("theme", my_theme).apply();
            }


        } else {
            prefsEditor.putInt("theme", my_theme).apply();
        }
    }

    public void showRewardedVideoDialog(final Activity context) {
        String rewardedIdKey = MyApp.mopubRewardedIdKey;
        // Loading starts as soon as the dialog opens, so the video may be ready by the time OK is
        // tapped; the ad unit comes from MyApp's "MOPUB_REWORDED_ID" preference.
        MoPubRewardedVideos.loadRewardedVideo(MyApp.getPreference("MOPUB_REWORDED_ID"));

        final Dialog dialog = new Dialog(context);
        // The transparent window background lets the dialog layout's own shape show, and being
        // cancelable lets back dismiss it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.video_show_dialog);
        LinearLayout OkButton = dialog.findViewById(R.id.tv_ok);
        OkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network only a toast is shown, and the dialog stays open.
                if (isNetworkAvailable()) {
                    String rewardedKey = MyApp.mopubRewardedIdKey;
                    MoPubRewardedVideos.showRewardedVideo(MyApp.getPreference("MOPUB_REWORDED_ID"));
                    // The listener receives this activity and the dialog, and is registered with
                    // MoPub as the rewarded-video listener right after the show call.
                    rewardedVideoListener = new ThemeRewardListener(ThemeskeyboardActivity.this, dialog);
                    MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);
                } else {
                    Toast.makeText(getApplicationContext(), "Network not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout cancelButton = dialog.findViewById(R.id.tv_cancal);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and the close icon only dismiss the dialog; no lock preference changes,
                // so the theme stays locked.
                dialog.dismiss();
            }
        });
        ImageView closeButton = dialog.findViewById(R.id.close_dialoog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
