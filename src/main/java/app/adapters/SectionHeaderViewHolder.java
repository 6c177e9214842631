package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * View holder for header item.
 * */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final View divider;

    /**
     * Used by VideoAdapter for String items. divider is hidden at position 0 and shown everywhere
     * else.
     */
    public SectionHeaderViewHolder(View v) {
        super(v);
        titleText = v.findViewById(R.id.title);
        divider = v.findViewById(R.id.divider);
    }
}
