/*
 * Looks up the icon, title and subtitle views once, when the row is created, so binding code can
 * fill an article row without searching its layout again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * View holder for an article item.
 * */
public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title, subtitle;

    public ArticleViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.article_title);
        this.subtitle = view.findViewById(R.id.subtitle);
        this.icon = view.findViewById(R.id.article_icon);
    }
}
