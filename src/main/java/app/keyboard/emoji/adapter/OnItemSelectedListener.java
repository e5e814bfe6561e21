package app.keyboard.emoji.adapter;

import app.keyboard.emoji.model.EmojiItem;

/**
 * Told which emoji was picked in the emoji popup.
 */
public interface OnItemSelectedListener {

    void onItemSelected(EmojiItem item);
}
