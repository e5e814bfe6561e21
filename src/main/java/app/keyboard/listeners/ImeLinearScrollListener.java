/*
 * Passes the linear layout manager to the paging scroll listener base and keeps the input service.
 * All scroll handling comes from that base class.
 */
package app.keyboard.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.gif.scroll.PagingScrollListener;

import com.zendavik.ini_sinhala_sinhalakeyboard.SinhalaSimpleIME;

public class ImeLinearScrollListener extends PagingScrollListener {
    public final SinhalaSimpleIME ime;

    public ImeLinearScrollListener(SinhalaSimpleIME ime, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.ime = ime;
    }
}
