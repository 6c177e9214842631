/*
 * Routes a row tap, by kind, to the FeedListener of the owning fragment.
 */
package app.adapters;

import android.view.View;

/**
 * Clicks on FeedAdapter rows, passed on to the fragment that owns the list. kind 0 is the loading
 * row, 1 a video card and 2 a news card; a card's model is its view's tag.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int kind;

    public FeedClickListener(FeedAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Read on every click, so the adapter's current listener gets it; that listener must
        // implement FeedListener.
        FeedListener source = (FeedListener) this.adapter.listener;
        switch (kind) {
            case 0:
                source.onLoadMore();
                break;
            // Kinds 1, 2 and any other value go to onItemClick with the tapped view's tag.
            default:
                source.onItemClick(view.getTag());
                break;
        }
    }
}
