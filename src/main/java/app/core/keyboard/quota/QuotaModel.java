package app.core.keyboard.quota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The quote list served as english_quota.json: {"quota": [{text, imageUrl, link, linkEnabled}]}.
 */
public class QuotaModel {

    @SerializedName("quota")
    public List<QuotaItem> quota;

    /**
     * One quote card: its text, the background image, and the link the image opens when enabled.
     */
    public static class QuotaItem {

        @SerializedName("text")
        public String text;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("link")
        public String link;

        @SerializedName("linkEnabled")
        public boolean linkEnabled;
    }
}
