/*
 * Full-screen activity that loads the game URL passed in the "game_link" extra into a WebView with
 * JavaScript enabled.
 */
package com.zendavik.init_game_view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.sinhala.voice.typing.keyboard.R;

import app.game.handlers.GameWebViewClient;

public class GameScreenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_screen);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so callers must always pass
        // "game_link".
        String url = intent.getStringExtra("game_link");

        // An empty link skips loading and leaves the screen empty.
        if(!url.equalsIgnoreCase("")){
            WebView webView = findViewById(R.id.game_screen);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(url);
            // WebView page events go to GameWebViewClient, which is given this activity and the
            // URL.
            webView.setWebViewClient(new GameWebViewClient(this, url));
        }
    }
}
