/*
 * Runs the app's home screen: cards and layouts that open the feature screens, a game image
 * slider, a banner ad and an exit flow. When the network is up, onCreate starts the ad-config,
 * quote and game requests and fills the slider from MyApp's static gameList. It then wires the
 * cards to onClick, which mostly calls openActivity and then showInterstitial, and it schedules
 * two daily reminders that carry one random quote from MyApp.quotaList. onBackPressed goes to
 * AdActivity when MyApp.adList has entries, and otherwise shows an exit dialog.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.zendavik.default_notification.AlarmReceiverHanderByDeveloper;
import com.zendavik.ini_sinhala_emoji_maker.activity.EmojiCreationActivity;
import com.zendavik.ini_sinhala_reminder.ReminderActivity;
import com.zendavik.ini_sinhala_speechtotext.ui.SpeechToTextActivity;
import com.zendavik.ini_sinhala_translate.ConversationActivity;
import com.zendavik.ini_sinhala_translate.TranslationActivity;
import com.zendavik.init_exitpage.MyApp;
import com.zendavik.init_exitpage.ui.ads.AdActivity;
import com.zendavik.init_game_view.ui.GameListActivity;
import com.sinhala.voice.typing.keyboard.R;

import app.ads.BannerAds;
import app.alarm.ReminderScheduler;
import app.promo.api.PromoClient;
import com.app.game.api.model.GameItem;
import app.home.HomeActivity;
import app.activity.listeners.AdConfigCallback;
import app.activity.listeners.DialogDismissClickListener;
import app.activity.listeners.ExitConfirmClickListener;
import app.activity.listeners.GameConfigCallback;
import app.activity.listeners.MainActivityNoOpClickListener;
import app.keyboard.ui.listeners.MoreAppsClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class MainActvity extends HomeActivity implements View.OnClickListener {


    /**
     * These views are found in onCreate, and each one gets this activity as its click listener.
     */
    public CardView voiceTypingCard, translatorCard, testCard, themeCard, quotesCard, shareCard, rateCard, settingCard;
    public RelativeLayout speechToTextLayout, reminderLayout, privacyLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainlayout);

        Log.e("sbg123", MyApp.getPreference(MyApp.languageCodeKey));

        // When offline, all four steps below are skipped: the slider is not filled here, and the
        // quote and game lists stay as MyApp already held them.
        if (isNetworkAvailable()) {
            // Each step has its own try block, so an exception in one step, such as from a null
            // service or list, does not stop the steps after it.
            try {
                PromoClient.getService().getKeyboardConfig().enqueue(new AdConfigCallback(this));
            } catch (Exception e) {

                e.printStackTrace();
            }


            try {
                // fetchQuota is called first. getQuota then fills the static quotaList, which the
                // reminder code below and QuatesActivity both read.
                MyApp.fetchQuota();
                MyApp.quotaList = MyApp.getQuota();
            } catch (Exception e) {

                e.printStackTrace();
            }


            try {
                PromoClient.getGameApi().fetchGames().enqueue(new GameConfigCallback(this));
                // gameList is filled from getGameList right after the game request is queued, and
                // showSliderImages below reads it.
                MyApp.gameList = MyApp.getGameList();
            } catch (Exception e) {

                e.printStackTrace();
            }

            try {
                // A null gameList makes showSliderImages throw. The exception is caught here, and
                // the slider is then left unset.
                showSliderImages(MyApp.gameList);
            } catch (Exception e) {

                e.printStackTrace();
            }


        }


        // The play image and the game card both open GameListActivity in onClick.
        final ImageView playGameView = findViewById(R.id.play_game);
        playGameView.setOnClickListener(this);
        CardView playGameCard = findViewById(R.id.cd_game_play);
        playGameCard.setOnClickListener(this);

        testCard = findViewById(R.id.cd_test);
        testCard.setOnClickListener(this);
        themeCard = findViewById(R.id.cd_theam);
        themeCard.setOnClickListener(this);

        quotesCard = findViewById(R.id.cd_queote);
        quotesCard.setOnClickListener(this);
        voiceTypingCard = findViewById(R.id.cd_voice_typing);

        voiceTypingCard.setOnClickListener(this);
        shareCard = findViewById(R.id.cd_share);
        shareCard.setOnClickListener(this);
        privacyLayout = findViewById(R.id.cd_privacy);
        privacyLayout.setOnClickListener(this);
        rateCard = findViewById(R.id.cd_card_rate);
        rateCard.setOnClickListener(this);


        translatorCard = findViewById(R.id.cd_translator);
        translatorCard.setOnClickListener(this);
        settingCard = findViewById(R.id.cd_setting);
        settingCard.setOnClickListener(this);
        speechToTextLayout = findViewById(R.id.rl_speech_to_text);
        speechToTextLayout.setOnClickListener(this);

        reminderLayout = findViewById(R.id.rl_reminder);
        reminderLayout.setOnClickListener(this);
        findViewById(R.id.cd_emoji_maker).setOnClickListener(this);
        LottieAnimationView adView = findViewById(R.id.iv_gif_ad);

        adView.setOnClickListener(this);

        adView.setOnClickListener(new MainActivityNoOpClickListener(this));

        findViewById(R.id.iv_keyboard_set).setOnClickListener(this);
        Log.w("sbg", "hour : " + new Date().getHours());

        FrameLayout nativeAdLayout = findViewById(R.id.adView);
        // Shows a banner ad in the adView frame, as the other screens here do with their own
        // adView frame.
        BannerAds.showBanner(this, nativeAdLayout);

        try {
            Random random = new Random();
            // Picks a random quote index. For a list of 5, quoteIndex is 0 to 4. For an empty list
            // it is 0 and get(0) throws; a null list also throws. Both are caught below, and
            // then no reminder is scheduled.
            int quoteIndex = MyApp.quotaList.size() > 0 ? random.nextInt(MyApp.quotaList.size()) : 0;

            Log.w("ssgvsggvs", "MainActivity : " + MyApp.quotaList.get(quoteIndex).text);
            // Both daily reminders carry the same quote text and go through
            // AlarmReceiverHanderByDeveloper. They differ only in the third argument, 10 in one
            // call and 22 in the other.
            ReminderScheduler.scheduleDailyReminder(this,
                    AlarmReceiverHanderByDeveloper.class, 10, 1, MyApp.quotaList.get(quoteIndex).text);

            ReminderScheduler.scheduleDailyReminder(this,
                    AlarmReceiverHanderByDeveloper.class, 22, 1, MyApp.quotaList.get(quoteIndex).text);

        } catch (Exception e) {
            Log.w("ssgvsggvs", "Excepotion : " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Builds one slider image per game from its assets.cover, in list order. An empty list gives an
     * empty slider.
     */
    public void showSliderImages(final List<GameItem> gameList) {
        final List<SlideModel> remoteImages = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            // Each game needs non-null assets. A null one throws a NullPointerException, which the
            // caller in onCreate catches.
            remoteImages.add(new SlideModel(gameList.get(i).assets.cover));
        }

        final ImageSlider imageSlider = findViewById(R.id.image_slider);
        imageSlider.setImageList(remoteImages, true);
        imageSlider.setItemClickListener(new ItemClickListener() { @Override public void onItemSelected(int position) {} });

    }

    @Override
    public void onBackPressed() {
        // Any entry in MyApp.adList routes Back to AdActivity. The exit dialog is shown only when
        // the list is empty.
        if (MyApp.adList.size() != 0)
            startActivity(new Intent(MainActvity.this, AdActivity.class));

        else {
            Dialog dialog = new Dialog(this);
            // The window background is made transparent, so only the exit_dialog layout's own
            // background shows.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Because the dialog is cancelable, the Back key closes it without using the exit
            // button.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.exit_dialog);
            TextView dialogButton = dialog.findViewById(R.id.iv_exit);
            // The exit, close and more-apps listeners each hold this activity and the dialog.
            dialogButton.setOnClickListener(new ExitConfirmClickListener(this, dialog));

            TextView closeButton = dialog.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
            final RelativeLayout moreAppLayout = dialog.findViewById(R.id.rl_moreapp);
            moreAppLayout.setOnClickListener(new MoreAppsClickListener(this, dialog));

            dialog.show();
        }
    }

    @Override
    public void onClick(final View v) {

        // Most cases open a screen and then call showInterstitial. Share, privacy and rate only
        // start an outside intent, and an id with no case does nothing.
        switch (v.getId()) {
            case R.id.cd_test:
                openActivity(TestActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.cd_queote:
                openActivity(QuatesActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.cd_theam:
                openActivity(ThemeskeyboardActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.iv_keyboard_set:
                openActivity(HowUseActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.cd_voice_typing:
                openActivity(ConversationActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.tv_skip:
                if (isNetworkAvailable()) {
                    openActivity(AdActivity.class);
                    showInterstitial(MainActvity.this);
                } else {
                    Toast.makeText(this, "Internet Problem...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cd_share:

                // The ACTION_SEND intent carries plain text: the subject is the ime_name string,
                // and the body is the message below, which ends with a store link built from this
                // app's package name. The chooser lets the user pick the receiving app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ime_name));
                String shareMessage = "Hello Friends, I found the best voice" +
                        " typing keyboard in my native language. I also suggest you please " +
                        "check you can also enjoy this voice typing.\n" +
                        " ❀ best solution for typing Sinhala on your phone." +
                        " It does it quickly and easily\n" +
                        " ❀ Sinhala Symbols added.\n" +
                        " ❀ Emoji Creator\n" +
                        "Let's check this app !!!\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                startActivity(Intent.createChooser(shareIntent, "Share via"));

                break;
            case R.id.cd_translator:
                openActivity(TranslationActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.cd_privacy:
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                // The privacy_policy string resource is parsed as a Uri and opened with
                // ACTION_VIEW.
                privacyIntent.setData(Uri.parse(getString(R.string.privacy_policy)));
                startActivity(privacyIntent);
                break;
            case R.id.cd_card_rate:
                String appPackageName = getPackageName();

                // The store listing link is built from getPackageName(), so it always points at
                // the installed package.
                Intent rate = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(rate);
                break;
            case R.id.cd_setting:
                openActivity(SettingKeyboard.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.rl_speech_to_text:
                openActivity(SpeechToTextActivity.class);
                showInterstitial(MainActvity.this);
                break;
            case R.id.rl_reminder:
                openActivity(ReminderActivity.class);
                showInterstitial(MainActvity.this);
                break;

            case R.id.cd_game_play:
                // This case calls startActivity directly rather than openActivity, and the
                // play_game case below does the same.
                startActivity(new Intent(this, GameListActivity.class));
                showInterstitial(MainActvity.this);
                break;

            case R.id.play_game:

                startActivity(new Intent(this, GameListActivity.class));
                showInterstitial(MainActvity.this);
                break;

            case R.id.cd_emoji_maker:
                openActivity(EmojiCreationActivity.class);
                showInterstitial(MainActvity.this);
                break;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPause() {
        super.onPause();
        if (isNetworkAvailable()) {
        }

    }


    @Override
    public void onDestroy() {
        // nativeAd is destroyed before super.onDestroy. Setting it to null stops a second destroy.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 100 is handled. Any other code throws IllegalStateException from this
        // callback.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }


}
