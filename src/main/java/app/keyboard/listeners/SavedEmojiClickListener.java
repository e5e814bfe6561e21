/*
 * Switches the keyboard from its content and options panels to a four-column grid of the files in
 * the emoji maker's save folder. The files are collected fresh on each click, ordered by name from
 * last to first, and wrapped in a new StickerAdapter. The keyboard service is that adapter's item
 * listener.
 */
package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.ui.StickerAdapter;
import app.main.emoji.config.EmojiConstants;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the emojis saved by the emoji maker, newest first, with the cell that opens the maker.
 */
public class SavedEmojiClickListener implements View.OnClickListener {
    public final SinhalaSimpleIME ime;
    public final RecyclerView recyclerView;

    public SavedEmojiClickListener(SinhalaSimpleIME ime, RecyclerView recyclerView) {
        this.ime = ime;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.setVisibility(View.VISIBLE);
        ime.contentLayout.setVisibility(View.GONE);
        ime.optionsLayout.setVisibility(View.GONE);

        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read; the grid is
        // then empty.
        File[] saved = new File(EmojiConstants.SAVE_FOLDER_PATH).listFiles();
        if (saved != null) {
            // Files named emoji_<millis>.png, as Utils.saveViewToFile writes them, sort by name in
            // save order, so walking backwards puts the newest first. Subfolders are skipped.
            Arrays.sort(saved);
            for (int i = saved.length - 1; i >= 0; i--) {
                if (saved[i].isFile()) files.add(saved[i]);
            }
        }
        // The layout manager and adapter are rebuilt on every click, so emojis saved since the
        // last opening appear.
        recyclerView.setLayoutManager(new GridLayoutManager(ime.getApplicationContext(), 4));
        StickerAdapter adapter = new StickerAdapter(files);
        adapter.itemListener = ime;
        recyclerView.setAdapter(adapter);
    }
}
