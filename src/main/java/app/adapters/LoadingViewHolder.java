/*
 * Looks up the loading row's three parts once per holder, so binding only has to toggle them.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

/**
 * The row at the end of the feed (view_loading): the animation plays while a page loads;
 * otherwise contentView offers the next page, and messageText shows why the last load failed.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final LottieAnimationView animationView;
    public final View contentView;
    public final TextView messageText;

    public LoadingViewHolder(View view) {
        super(view);
        // Lottie animation view; findViewById returns null when the id is absent, so all three ids
        // must exist in view_loading.
        this.animationView = view.findViewById(R.id.loading_animation);
        this.contentView = view.findViewById(R.id.loading_content);
        this.messageText = view.findViewById(R.id.loading_message);
    }
}
