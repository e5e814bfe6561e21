/*
 * WebView client that loads the URL given at construction for each navigation request passed to
 * it, and returns false instead of claiming the request.
 */
package app.game.handlers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendavik.init_game_view.ui.GameScreenActivity;

public class GameWebViewClient extends WebViewClient {
    public final GameScreenActivity activity;
    public final String url;

    public GameWebViewClient(GameScreenActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(url);
        return false;
    }
}
