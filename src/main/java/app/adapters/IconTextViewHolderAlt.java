package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * Same two views as IconTextViewHolder. A layout without text or icon ids leaves that field null.
 */
public final class IconTextViewHolderAlt extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView text;

    public IconTextViewHolderAlt(View view) {
        super(view);
        this.text = view.findViewById(R.id.text);
        this.icon = view.findViewById(R.id.icon);
    }
}
