package app.voice.speech.language;

/**
 * Cleans recognised text: runs of spaces become one space and spaces at both ends go; line
 * breaks stay. Never returns null; "" means there is no text.
 */
public class TextNormalizer {

    public static String normalize(String text) {
        if (text == null) return "";
        return text.replaceAll("[ \\t\\u00A0]+", " ").replaceAll("^ | $", "");
    }
}
