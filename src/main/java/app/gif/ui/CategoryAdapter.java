/*
 * Shows the GIF category names in a RecyclerView and highlights the selected one. Its items come
 * from the app-wide MyApp.categories list. Each bound row gets a CategoryClickListener, which
 * stores the tapped position in selectedPosition and rebinds every row. onCreateViewHolder records
 * the Context that onBindViewHolder later uses to resolve the theme colour. The callback field
 * must hold the SinhalaSimpleIME keyboard, because the click listener casts it to that type.
 */
package app.gif.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;
import com.zendavik.init_exitpage.MyApp;
import com.sinhala.voice.typing.keyboard.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public List<CategoryModel.GifItem> items;
    public CategoryCallback callback;
    public Context context;
    /**
     * -1 means no category is selected, and every title is drawn in black.
     */
    public int selectedPosition = -1;

    public CategoryAdapter() {
        this.items = MyApp.categories;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vholder = (CategoryViewHolder) holder;
        // The empty-string prefix turns a null category name into the text "null" instead of
        // failing.
        vholder.title.setText("" + items.get(position).cat);

        if (selectedPosition == -1 ){
            vholder.title.setTextColor(Color.parseColor("#000000"));
        } else if (selectedPosition == position ){
            // The highlight uses the colour of the keyboard's selected theme. This relies on
            // context having been set by onCreateViewHolder.
            vholder.title.setTextColor(context.getColor(SinhalaSimpleIME.themeColors[SinhalaSimpleIME.selectedTheme]));
        } else {
            vholder.title.setTextColor(Color.parseColor("#000000"));
        }



        // A new listener on each bind captures the position this row currently shows.
        vholder.container.setOnClickListener(new CategoryClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The row is inflated without a parent, so layout parameters from the parent are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_category_item, null);
        return new CategoryViewHolder(v);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public RelativeLayout container;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_category);
            container = itemView.findViewById(R.id.rl_category);
        }
    }

    public interface CategoryCallback {

    }
}
