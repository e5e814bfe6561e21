/*
 * Starts GameScreenActivity for one game when its play button is clicked, passing the game's url
 * as the "game_link" extra, but only if the device reports a connected active network. Otherwise
 * it shows a short toast instead. It reads context and games from the adapter at click time, so
 * the adapter's context must already have been set by onCreateViewHolder.
 */
package com.app.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.zendavik.init_game_view.ui.GameScreenActivity;

public class GameClickListener implements View.OnClickListener {

    public final int position;
    public final GameListAdapter adapter;

    public GameClickListener(GameListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager cm =
                (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // treats that case as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            Intent intent = new Intent(adapter.context, GameScreenActivity.class);
            // position is the value captured at bind time, not re-read from the holder.
            intent.putExtra("game_link",adapter.games.get(position).url);
            adapter.context.startActivity(intent);
        } else
            Toast.makeText(adapter.context, "Internet Problem...", Toast.LENGTH_SHORT).show();
    }
}
