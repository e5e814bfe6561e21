package app.voice.speech.language;

/**
 * The recognition languages. Each row is {recognizer tag, display name}; the language dialog's
 * rows and the saved languageCode/languageName are read from the same row.
 */
public class LanguageHelper {

    public static String[][] languages = {
            {"si-LK", "Sinhala"},
            {"en-US", "English (US)"},
            {"en-GB", "English (UK)"},
            {"en-IN", "English (India)"},
            {"ta-LK", "Tamil (Sri Lanka)"},
            {"ta-IN", "Tamil (India)"},
            {"hi-IN", "Hindi"},
            {"cmn-Hans-CN", "Chinese (Simplified)"},
            {"ja-JP", "Japanese"},
            {"ko-KR", "Korean"}
    };

    /*** used while no language has been chosen */
    public static String defaultLanguage = "si-LK";

    public LanguageHelper() {
    }

    /*** true for a tag of the table, or a language ("en") that one of its tags starts with */
    public static boolean isSupported(String code) {
        return find(code) != null;
    }

    /*** makes the matching tag the default language */
    public static void apply(String code) {
        String tag = find(code);
        if (tag != null) defaultLanguage = tag;
    }

    private static String find(String code) {
        if (code == null) return null;
        for (String[] language : languages) {
            if (language[0].equalsIgnoreCase(code)) return language[0];
        }
        for (String[] language : languages) {
            if (language[0].split("-")[0].equalsIgnoreCase(code)) return language[0];
        }
        return null;
    }
}
