/*
 * Holder that keeps only the root view; the row's content is not looked up here but placed into
 * the root at bind time.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A feed row (view_container) whose root ViewGroup takes a view made elsewhere: the video strip,
 * a banner container or an AdView. FeedAdapter moves that view into itemView on every bind.
 */
public final class EmbeddedContainerViewHolder extends RecyclerView.ViewHolder {
    public EmbeddedContainerViewHolder(View view) {
        super(view);
    }
}
