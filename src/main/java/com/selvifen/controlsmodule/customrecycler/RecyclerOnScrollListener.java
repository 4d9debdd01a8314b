package com.selvifen.controlsmodule.customrecycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless-scroll helper: asks for the next page once the last loaded item comes within
 * visibleThreshold of the visible window.
 */
public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLinearLayoutManager;

    int visibleItemCount, totalItemCount, firstVisibleItem;

    public RecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 1; // The minimum amount of items to have below your current scroll position before loading more.
    private int current_page = 0;

    /**
     * Called on every downward scroll, independent of paging.
     */
    public abstract void onScrolled();

    /**
     * Receives the page number, starting at 1 and rising by one per request.
     */
    public abstract void onLoadMoreData(int currentPage);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            onScrolled();
        }
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // Loading clears only when the item count grows, so a page that returns no rows leaves
        // paging blocked until resetValue.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 5 visible, first visible 14: 20-5=15 <= 14+1, so page loads.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {

            onLoadMoreData(++current_page);
            loading = true;
        }
    }

    /**
     * Call when the list is replaced so page numbering restarts at 1 and the growth check compares
     * against zero.
     */
    public void resetValue() {
        visibleItemCount = 0;
        totalItemCount = 0;
        firstVisibleItem = 0;
        previousTotal = 0;
        loading = true;
        visibleThreshold = 1;
        current_page = 0;
    }
}
