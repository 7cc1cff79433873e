/*
 * Watches scroll events and compares the item count with the count seen when the last page was
 * requested. When the last visible row comes within three rows of the end, it calls onLoadMore
 * with the next page number.
 */
package com.fenravo.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled near its end, again only after more items
 * arrived; a new adapter (a replaced list) starts it over.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Sets how close to the end a request fires: with 20 items, position 17 triggers it, since 17
     * + 3 >= 20.
     */
    private static final int VISIBLE_THRESHOLD = 3;

    private final LinearLayoutManager layoutManager;
    private RecyclerView.Adapter<?> adapter;
    private int page;
    private int previousTotal;
    private boolean loading;

    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        // The manager must be a LinearLayoutManager or a subclass of it; any other type fails this
        // cast.
        this.layoutManager = (LinearLayoutManager) layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // A new adapter resets the page and counts. loading starts true, so nothing fires until
        // that adapter holds items.
        if (view.getAdapter() != adapter) {
            adapter = view.getAdapter();
            page = 0;
            previousTotal = 0;
            loading = true;
        }
        // A larger item count means the requested page has arrived, which re-arms the trigger.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            loading = true;
            // page is incremented before the call, so the first request asks for page 1.
            onLoadMore(++page, total, view);
        }
    }
}
