/*
 * Shows the entries of the static MyApp.adList as app promos in a RecyclerView. Each bound row
 * gets a random color scheme, an icon loaded with Glide, the app name, and a click listener that
 * opens that entry's link. The adapter reads the shared list directly, so the list must not change
 * without the adapter being notified. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder later passes to Glide.
 */
package app.exit.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import java.util.Random;

public class AdAppAdapter extends RecyclerView.Adapter {

    /**
     * The colors and border arrays are parallel: one random index picks a matching fill color and
     * border drawable, so both must keep the same length, six each here.
     */
    public int[] colors = {Color.parseColor("#4820F2"), Color.parseColor("#FF3C1C"), Color.parseColor("#FF1D77"), Color.parseColor("#1ED24A"), Color.parseColor("#F7A013"), Color.parseColor("#1D96FF")};
    public int[] border = {R.drawable.ad_border1, R.drawable.ad_border2, R.drawable.ad_border3, R.drawable.ad_border4, R.drawable.ad_border5, R.drawable.ad_border6};
    public Context context;

    /**
     * listener must hold an AdActivity before any icon is clicked, because OpenAppLinkListener
     * casts it and throws when it is null.
     */
    public AdCallback listener;

    public Random random = new Random();

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list gives 0 rows, while a null list
        // would throw.
        if(MyApp.adList.size()!=0)
        return MyApp.adList.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder viewHolder = (AdViewHolder) holder;
        // A new scheme is drawn on every bind, so a row can change color when it is scrolled away
        // and rebound; for example, scheme 2 gives the third color with ad_border3.
        int scheme = random.nextInt(colors.length);
        viewHolder.border.setBackgroundResource(border[scheme]);
        viewHolder.background.setBackgroundColor(colors[scheme]);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
        // The launcher icon is shown while the image loads and again if loading fails.
        Glide.with(context).load(MyApp.adList.get(position).image).apply(options).into(viewHolder.icon);
        // The listener captures the bound position, and the link is looked up in MyApp.adList only
        // when the icon is clicked.
        viewHolder.icon.setOnClickListener(new OpenAppLinkListener(this,position));
        viewHolder.name.setText(MyApp.adList.get(position).appName);
        // Selection is what lets a TextView with marquee ellipsizing scroll a long name.
        viewHolder.name.setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is set here rather than in a constructor, so binding depends on at least one
        // holder having been created first.
        context = parent.getContext();
        // Inflating with a null parent means the parent does not apply the layout params declared
        // on the item's root.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_adapetr, null);
        return new AdViewHolder(v);
    }

    public interface AdCallback {

    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public LinearLayout border;
        public RelativeLayout background;

        public AdViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.app_name);
            border = itemView.findViewById(R.id.border_view);
            background = itemView.findViewById(R.id.bg_rl);
        }
    }
}
