package app.promo.api;

import g.h.e.i_2;

import app.gif.ui.CategoryModel;
import app.keyboard.listeners.quota.QuotaModel;
import app.promo.model.AdModel;

import l.b;
import l.s.d_2;
import l.s.k_2;
import l.s.p;

/**
 * Relative paths sit under the caller's base address. Only translate starts with a slash.
 */
public interface PromoApiService {

    @k_2("app-promo/sinhalakeyboard.json")
    b<AdModel> getKeyboardConfig();

    @k_2("app-promo/assets/gif_sticker.json")
    b<CategoryModel> getGifStickers();

    @d_2("app-promo/assets/english_quota.json")
    b<QuotaModel> getEnglishQuota();

    /**
     * The path fixes the client, dt and UTF-8 input and output encodings. Callers supply only
     * source language, target language and text.
     */
    @d_2("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8")
    b<i_2> translate(
            @p("sl") String sourceLang,
            @p("tl") String targetLang,
            @p("q") String query);

}
