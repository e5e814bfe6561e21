/*
 * Lists quote cards, each with a background image loaded by Glide from the item's imageUrl and an
 * optional text overlay. Each bind attaches five click listeners that share this adapter's quotes
 * list and activity. A tap on the image opens the link, the text opens a detail screen, and the
 * buttons share, save or copy. Share and save receive the holder instead of a position because
 * they capture its saveView as a bitmap.
 */
package app.ui.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.init_exitpage.SquareRelativeLayout;
import com.sinhala.voice.typing.keyboard.R;

import com.bumptech.glide.Glide;

import app.core.keyboard.quota.QuotaModel.QuotaItem;

import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter {
    /**
     * Read by every listener, which indexes it with the position captured at bind time.
     */
    public final List<QuotaItem> quotes;
    /**
     * Context for Glide, toasts, the clipboard and the activities that the listeners start.
     */
    public Activity activity;

    public QuoteAdapter(List<QuotaItem> quotes, Activity activity) {
        this.quotes = quotes;
        this.activity = activity;
    }

    public static class QuoteViewHolder extends RecyclerView.ViewHolder {
       public TextView quoteText;
       public ImageView shareButton;
       public ImageView backgroundImage;
       public RelativeLayout quoteView;
       public ImageView copyButton;
       public ImageView downloadButton;
       /**
        * Area captured to a bitmap by the share and save listeners.
        */
       public SquareRelativeLayout saveView;

        public QuoteViewHolder(View view) {
            super(view);
            quoteText = view.findViewById(R.id.tv_quotes);
            shareButton = view.findViewById(R.id.share_text);
            backgroundImage = view.findViewById(R.id.bg_image);
            quoteView = view.findViewById(R.id.quata_view);
            copyButton = view.findViewById(R.id.iv_copy);
            downloadButton = view.findViewById(R.id.iv_download);
            saveView = view.findViewById(R.id.save_view);


        }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of a crash.
        try{
            return quotes.size();

        }
        catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
        Glide.with(activity).load(quotes.get(position).imageUrl).into
                (viewHolder.backgroundImage);

        // Empty text hides the overlay. The text is also cleared so a recycled holder does not
        // keep a previous quote.
        if (quotes.get(position).text.equalsIgnoreCase(""))
        {
            viewHolder.quoteText.setText("");
            viewHolder.quoteView.setVisibility(View.GONE);
        }
        else
        {
            // Wraps the text in two single quotes on each side, so "Hello" is shown as ''Hello''.
            // The copy listener copies this shown form.
            viewHolder.quoteText.setText("''"+quotes.get(position).text+"''");
            viewHolder.quoteView.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind so that each one points at the item now shown.
        viewHolder.backgroundImage.setOnClickListener(new QuoteLinkClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new QuoteShareClickListener(this, viewHolder));
        viewHolder.downloadButton.setOnClickListener(new QuoteSaveClickListener(this, viewHolder));
        viewHolder.quoteText.setOnClickListener(new QuoteDetailClickListener(this, position));
        viewHolder.copyButton.setOnClickListener(new QuoteCopyClickListener(this, position, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotas, null);
        return new QuoteViewHolder(view);
    }
}
