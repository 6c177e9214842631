/*
 * Caches the picture, check mark, name and number views of a category row; CategoryAdapter shows
 * either the picture or the number, and ClickListener swaps the check mark drawable directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView checkIcon;
    public final TextView nameText;
    public final TextView numberText;

    public CategoryViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.image);
        this.checkIcon = view.findViewById(R.id.check_icon);
        this.nameText = view.findViewById(R.id.name);
        this.numberText = view.findViewById(R.id.number);
    }
}
