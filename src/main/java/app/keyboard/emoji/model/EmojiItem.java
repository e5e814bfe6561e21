package app.keyboard.emoji.model;

/**
 * One emoji of the keyboard's emoji popup; text is what gets typed.
 */
public class EmojiItem {

    public String text;

    public EmojiItem(String text) {
        this.text = text;
    }
}
