/*
 * Shows one row per entry in LanguageHelper.languages, using column 1 of each entry as the row
 * text. Tapping a row hands its position to the listener field through LanguageItemClickListener.
 * The listener must be set before the first tap.
 */
package app.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhala.voice.typing.keyboard.R;

import app.voice.speech.language.LanguageHelper;

public class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Read when a row is tapped, not when it is bound.
     */
    public LanguageSelectListener listener;
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView langName;

        public LanguageViewHolder(View view) {
            super(view);
            langName = view.findViewById(R.id.lang_name);
        }
    }

    @Override
    public int getItemCount() {

        // If reading the array throws, for example because it is null, the error is printed and
        // the list shows zero rows.
        try{

            return LanguageHelper.languages.length;
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        // Column 1 of each entry is the shown name; column 0 is not read here.
        viewHolder.langName.setText(LanguageHelper.languages[position][1]);
        // A fresh listener on each bind, so a recycled row reports the position it now shows.
        viewHolder.langName.setOnClickListener(new LanguageItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_laguage, null);

        return new LanguageViewHolder(view);
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(int position);
    }
}
