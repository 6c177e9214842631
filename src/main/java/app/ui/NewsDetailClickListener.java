/*
 * Click handler for NewsDetailActivity in which kind picks the action. Kind 0 opens the article's
 * source URL in NewsWebActivity with its menu shown. Kind 1 retries loading the stories, 2 opens
 * the image whose URL is the clicked view's tag, and any other kind opens the first image.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsWebActivity;

import app.analytics.AppAnalytics;

public final class NewsDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final NewsDetailActivity activity;

    public NewsDetailClickListener(NewsDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                NewsDetailActivity newsDetailActivity = this.activity;
                android.content.Context context = view.getContext();
                AppAnalytics.logEvent(context, "news_detail_web_source");
                String url = newsDetailActivity.newsCard.getUrl();
                WebResourceResponse response = NewsWebActivity.EMPTY_RESPONSE;
                Intent intent = new Intent(newsDetailActivity, NewsWebActivity.class);
                // These extra keys must match the ones NewsWebActivity reads.
                intent.putExtra("EXTRA_URL", url);
                intent.putExtra("EXTRA_SHOW_MENU", true);
                newsDetailActivity.startActivity(intent);
                return;
            }
            case 1: {
                NewsDetailActivity newsDetailActivity = this.activity;
                android.content.Context context = view.getContext();
                AppAnalytics.logEvent(context, "news_detail_retry");
                // The loading animation is shown and the error view hidden before the reload
                // starts, so the screen leaves the error state at once.
                newsDetailActivity.loadingAnimation.setVisibility(View.VISIBLE);
                newsDetailActivity.findViewById(R.id.news_detail_error_view).setVisibility(View.GONE);
                newsDetailActivity.viewModel.loadStories(newsDetailActivity.newsCard.getStoryKey());
                return;
            }
            case 2: {
                NewsDetailActivity newsDetailActivity = this.activity;
                // The view's tag must hold a String URL; any other type throws ClassCastException.
                newsDetailActivity.openImage((String) view.getTag());
                return;
            }
            default:
                // Requires imageUrls to have at least one entry; on an empty list get(0) throws.
                this.activity.openImage((String) this.activity.imageUrls.get(0));
                return;
        }
    }
}
