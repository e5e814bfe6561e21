/*
 * Binds a list of GameItem objects to rows that show an icon, English name and rating, with a play
 * button whose click goes to GameClickListener. The list is passed in once and kept as a final
 * reference. The context used by Glide and by click handling is taken from the parent in
 * onCreateViewHolder.
 */
package com.app.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.game.api.model.GameItem;
import com.bumptech.glide.Glide;
import com.fuzzproductions.ratingbar.RatingBar;
import com.zendavik.init_game_view.ui.GameListActivity;
import com.sinhala.voice.typing.keyboard.R;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter {

    public Context context;
    public GameListActivity activity;

    public final List<GameItem> games;

    public GameListAdapter(GameListActivity activity, List<GameItem> games) {
        this.games = games;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null games list makes size() throw, and the exception is logged so the list shows no
        // rows.
        try {
            return games.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GameViewHolder viewHolder = (GameViewHolder) holder;
        // Glide shows icon_load until the square asset loads, and a null assets object would throw
        // here.
        Glide.with(context).load(games.get(position).assets.square).placeholder(R.drawable.icon_load).into(viewHolder.icon);

        // The string concatenation turns a null name.english into the text null instead of passing
        // null to setText.
        viewHolder.name.setText("" + games.get(position).name.english);
        // rating is a double in the model and is narrowed to float for the rating bar.
        viewHolder.rating.setRating((float) (games.get(position).rating));

        viewHolder.playButton.setOnClickListener(new GameClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, null);
        return new GameViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {

        public TextView playButton;
        public TextView name;
        public ImageView icon;
        public RatingBar rating;

        public FrameLayout adContainer;

        public GameViewHolder(View itemView) {
            super(itemView);

            playButton = itemView.findViewById(R.id.bt_play_game);
            name = itemView.findViewById(R.id.tv_app_name);
            icon = itemView.findViewById(R.id.game_icon);
            rating = itemView.findViewById(R.id.rating_bar);

            adContainer = itemView.findViewById(R.id.adView);
        }
    }

}
