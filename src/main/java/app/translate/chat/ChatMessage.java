/*
 * Holds one chat line: isLeft picks the bubble side, isTranslated the layout set, and languageCode
 * the speech locale when the line is tapped.
 */
package app.translate.chat;

public class ChatMessage {
    public boolean isLeft;
    public boolean isTranslated;
    public String text;
    public String languageCode;

    public ChatMessage(boolean isLeft, boolean isTranslated, String text, String languageCode) {
        super();
        this.isLeft = isLeft;
        this.isTranslated = isTranslated;
        this.text = text;
        this.languageCode = languageCode;
    }
}
