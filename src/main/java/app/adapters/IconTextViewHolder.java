/*
 * Holds the text and icon views of a row, looked up by id once when the holder is created.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;
    public final ImageView icon;

    public IconTextViewHolder(View view) {
        super(view);
        this.text = view.findViewById(R.id.text);
        this.icon = view.findViewById(R.id.icon);
    }
}
