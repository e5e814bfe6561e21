/*
 * Triggers the next page of GIFs when the list is scrolled to its end. On each scroll event it
 * compares the visible window against the adapter's item count and, if the keyboard is not already
 * loading and has not reached the last page, marks it as loading and requests more GIFs. The
 * request starts at the current list size and uses the current category.
 */
package app.gif.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.listeners.ImeLinearScrollListener;

/**
 * Subclasses must be ImeLinearScrollListener, because onScrolled casts this to that type to reach
 * the keyboard.
 */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public PagingScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Load the next page once the end of the list is reached.
        if (!((ImeLinearScrollListener) this).ime.isLoading && !((ImeLinearScrollListener) this).ime.isLastPage) {
            // Example: 5 visible children starting at position 15 with 20 items gives 20 >= 20, so
            // it loads from offset 20. A position of -1 means nothing is visible and is ignored.
            // isLoading is set before the request so later scroll events do not start it again.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                ((ImeLinearScrollListener) this).ime.isLoading = true;
                ((ImeLinearScrollListener) this).ime.loadGifs(((ImeLinearScrollListener) this).ime.gifs.size(),
                        ((ImeLinearScrollListener) this).ime.currentCategory);

            }
        }
    }
}
