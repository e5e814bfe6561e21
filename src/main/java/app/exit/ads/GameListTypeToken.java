/*
 * Captures the generic type List<AppsItem> in a TypeToken subclass, so Gson can parse a JSON array
 * into typed items despite type erasure.
 */
package app.exit.ads;

import app.promo.model.AdModel.AppsItem;
import com.google.gson.reflect.TypeToken;
import com.zendavik.init_exitpage.ui.ads.AdActivity;

import java.util.List;

public class GameListTypeToken extends TypeToken<List<AppsItem>> {
    public final AdActivity activity;

    public GameListTypeToken(AdActivity activity) {
        this.activity = activity;
    }
}
