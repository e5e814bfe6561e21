/*
 * Opens QuatesActivity for the tapped quote. It passes the raw model text, without the display
 * quote marks, under the extra key "quata_str".
 */
package app.ui.gallery;

import android.content.Intent;
import android.view.View;

import com.zendavik.ini_sinhala_sinhalakeyboard.ini_activity.QuatesActivity;

public class QuoteDetailClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final int position;

    public QuoteDetailClickListener(QuoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, QuatesActivity.class);
        intent.putExtra("quata_str", adapter.quotes.get(position).text);
        adapter.activity.startActivity(intent);
    }
}
