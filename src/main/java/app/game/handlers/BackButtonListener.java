/*
 * Click listener that sends a view click to the game list activity's onBackPressed, so the button
 * acts like the system back key.
 */
package app.game.handlers;

import android.view.View;

import com.zendavik.init_game_view.ui.GameListActivity;

public class BackButtonListener implements View.OnClickListener {
    public final GameListActivity activity;

    public BackButtonListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
