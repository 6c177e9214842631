package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * Section title row in CategoryAdapter and VideoAdapter. divider is hidden only for the header at
 * position 0.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final View divider;

    public HeaderViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.title);
        this.divider = view.findViewById(R.id.divider);
    }
}
