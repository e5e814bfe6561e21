/*
 * Full-screen game list that shows a cached list from MyApp at once when one exists. Otherwise it
 * shows an animation and error text and requests the games from the network, with the response
 * handled by GameListCallback. A banner ad fills the adView container, and back opens MainActvity.
 */
package com.zendavik.init_game_view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.MainActvity;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import app.home.HomeActivity;
import app.ads.BannerAds;
import app.game.handlers.BackButtonListener;
import app.game.handlers.GameListCallback;
import com.app.game.adapter.GameListAdapter;
import app.promo.api.PromoClient;

public class GameListActivity extends HomeActivity {

    public RecyclerView recyclerView;
    public GameListAdapter adapter;
    public TextView errorText;
    public LottieAnimationView gifAdView;

    @Override
    public void onBackPressed() {
        // Starts MainActvity without calling finish, so this activity stays on the back stack.
        Intent intent = new Intent(this, MainActvity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_list_activity);

        recyclerView = findViewById(R.id.rv_game);

        gifAdView = findViewById(R.id.iv_gif_ad_game);
        errorText = findViewById(R.id.text_error_msg);

        // getGameList parses the stored JSON on each call, so the list is parsed twice here, and
        // null means no cached games.
        if(MyApp.getGameList()!=null) {
            adapter = new GameListAdapter(this, MyApp.getGameList());
            recyclerView.setAdapter(adapter);
            gifAdView.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
        }
        else {
            // Nothing in this class hides these two views again, so they stay visible unless
            // GameListCallback changes them.
            gifAdView.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            PromoClient.getGameApi().fetchGames().enqueue(new GameListCallback(GameListActivity.this));
        }

        findViewById(R.id.iv_back).setOnClickListener(new BackButtonListener(this));

        FrameLayout adContainerView = findViewById(R.id.adView);
        BannerAds.showBanner(GameListActivity.this, adContainerView);
    }
}
