/*
 * Lists quotes from MyApp's static quotaList in a RecyclerView, or shows an animation and error
 * text when there are none. onCreate sets the visibility first, then calls bindViews from
 * HomeActivity, adds a banner and titles the page "Quotes". Tapping the English tab restyles both
 * tabs so that English looks selected, then rebuilds the adapter from a new getQuota call. Back
 * opens MainActvity.
 */
package com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import app.ads.BannerAds;
import app.home.HomeActivity;
import app.ui.gallery.QuoteAdapter;
import app.core.keyboard.quota.QuotaModel.QuotaItem;

import java.util.List;

public class QuatesActivity extends HomeActivity implements View.OnClickListener {

    public RelativeLayout englishTab, hindiTab;
    public RecyclerView quotesList;
    public TextView errorMessage;
    public QuoteAdapter quotesAdapter;
    public TextView hindiTitle, englishTitle;
    public LottieAnimationView animationView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quates);


        englishTitle = findViewById(R.id.txt_english_title);
        hindiTitle = findViewById(R.id.txt_hindi_title);
        englishTab = findViewById(R.id.rl_english_tab);
        englishTab.setOnClickListener(this);
        hindiTab = findViewById(R.id.rl_hindi_tab);
        hindiTab.setOnClickListener(this);
        animationView = findViewById(R.id.iv_gif_ad);
        errorMessage = findViewById(R.id.text_error_msg);
        quotesList = findViewById(R.id.rv_quota);

        // A null list and an empty list both show the animation and the error text.
        if (MyApp.quotaList != null) {
            if (MyApp.quotaList.size() != 0) {
                animationView.setVisibility(View.GONE);
                errorMessage.setVisibility(View.GONE);
                // Only this branch sets quotesAdapter in onCreate. Otherwise it stays null until
                // the English tab is tapped.
                quotesAdapter = new QuoteAdapter(MyApp.quotaList, this);
                quotesList.setAdapter(quotesAdapter);

            } else {
                animationView.setVisibility(View.VISIBLE);
                errorMessage.setVisibility(View.VISIBLE);

            }
        } else {
            animationView.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.VISIBLE);
        }


        // bindViews() runs after setContentView and before titleView is used below.
        bindViews();


        FrameLayout nativeAdLayout = findViewById(R.id.adView);
        BannerAds.showBanner(this, nativeAdLayout);

        titleView.setText("Quotes");

    }

    @Override
    public void onBackPressed() {

        // Back opens MainActvity through openActivity instead of the default back behaviour.
        openActivity(MainActvity.class);
    }


    public void onClick(View v) {

        // An id with no case below does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.rl_english_tab:
                // The older setTextAppearance(Context, int) form applies each style's text
                // attributes, and the background swap pairs with it to mark the selected tab.
                hindiTitle.setTextAppearance(getApplication(), R.style.quataTABUnselected);
                englishTitle.setTextAppearance(getApplication(), R.style.quataTABSelected);
                hindiTab.setBackgroundResource(R.drawable.tab_bg);
                englishTab.setBackgroundResource(R.drawable.test_bg_text_top);
                // The list is read again through getQuota rather than reused from quotaList. A new
                // adapter then replaces whatever the RecyclerView held, including none.
                List<QuotaItem> quoteList = new MyApp().getQuota();
                quotesAdapter = new QuoteAdapter(quoteList, this);
                quotesList.setAdapter(quotesAdapter);


                break;
        }
    }
}
