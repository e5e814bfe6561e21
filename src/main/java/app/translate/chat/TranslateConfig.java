/*
 * Static values shared app-wide: the service base URL, a mutable recent-items list and two default
 * positions.
 */
package app.translate.chat;

import java.util.ArrayList;

public class TranslateConfig {

    public static String baseUrl = "https://translate.googleapis.com/";
    public static ArrayList<String> recentItems = new ArrayList<>();
    public static int defaultSourcePosition = 16;
    public static int defaultTargetPosition = 70;
}
