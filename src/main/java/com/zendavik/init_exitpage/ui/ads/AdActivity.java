/*
 * Full-screen activity that shows promoted apps in a three-column grid and, on back, opens an exit
 * dialog instead of closing. Each dialog button gets a listener object built with this activity
 * and the dialog, so the listener can dismiss the dialog and then act. The grid adapter reports
 * back through the AdCallback interface this activity implements.
 */
package com.zendavik.init_exitpage.ui.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import app.home.HomeActivity;
import app.exit.ads.AdAppAdapter;
import app.exit.ads.DismissAndExitListener;
import app.keyboard.ui.listeners.MoreAppsClickListener;
import app.exit.ads.DismissAndNavigateListener;
import app.exit.ads.DismissAndStartMainListener;
import app.exit.ads.GameListTypeToken;
import app.exit.ads.MainActivityClickListener;

import java.lang.reflect.Type;

public class AdActivity extends HomeActivity implements AdAppAdapter.AdCallback {

    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(AdActivity.this);
        // A transparent window background means only the exit_dialog layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog);

        final TextView btnExit = dialog.findViewById(R.id.iv_exit);
        RelativeLayout btnToHome = dialog.findViewById(R.id.rl_home);
        TextView btnTopCancel = dialog.findViewById(R.id.iv_close);
        RelativeLayout btnMore = dialog.findViewById(R.id.rl_moreapp);

        btnExit.setOnClickListener(new DismissAndExitListener(this, dialog));

        btnToHome.setOnClickListener(new DismissAndStartMainListener(this, dialog));

        btnTopCancel.setOnClickListener(new DismissAndNavigateListener(this, dialog));

        btnMore.setOnClickListener(new MoreAppsClickListener(this, dialog));


        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_layout);

        // titleView and clearButton are fields inherited from HomeActivity.
        titleView = findViewById(R.id.tv_title);
        clearButton = findViewById(R.id.toolbar_clear);

        findViewById(R.id.iv_back).setOnClickListener(new MainActivityClickListener(this));

        titleView.setText("More as Developers");

        recyclerView = findViewById(R.id.rv_Ads);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        AdAppAdapter appAdapter = new AdAppAdapter();

        // Setting the listener lets the adapter call back into this activity through AdCallback.
        appAdapter.listener = this;
        try {

            recyclerView.setAdapter(appAdapter);
        }
        catch(Exception ex){

        }

        try {
            Gson gson = new Gson();
            Type listOfAds = new GameListTypeToken(this).getType();
            // The adapter is attached before MyApp.adList is loaded. When nothing is stored,
            // getPreference returns "0". If Gson cannot parse the stored string into the
            // GameListTypeToken type, the exception is caught and adList keeps its previous value.
            MyApp.adList = gson.fromJson(MyApp.getPreference(MyApp.offlineDataKey), listOfAds);
        }
        catch (Exception ex){

        }

    }
}
