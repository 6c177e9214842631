/*
 * Shows one news card as a native article: a title, header image, source line and a column of
 * text, image and video story blocks built at runtime. launch stores the card in
 * TopicManager.latestCard before starting the activity. onCreate falls back to that field when the
 * intent carries no NOTIFICATION_EXTRA card, so the two must run in that order. Stories come from
 * the card itself or, when it has none, from NewsStoryViewModel through storyObserver. addStories
 * renders them and records their text views and image URLs, and these lists later drive text-size
 * changes from the menu and the index sent to the full-screen image viewer.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import androidx.lifecycle.ViewModelProvider;
import app.util.TextSizes;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.preference.PreferenceManager;

import app.analytics.AppAnalytics;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryType;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.StoryItemsObserver;
import androidx.fragment.app.FragmentActivity;

import app.utils.NewsUtils;

import app.ui.BaseActivity;
import app.ui.NewsDetailClickListener;

import app.utils.AppUtils;

import app.splash.NewsStoryViewModel;

import app.home.StoryImageView;
import app.home.StoryItemView;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this activity; it loads
     * stories by the card's story key.
     */
    public NewsStoryViewModel viewModel;

    /**
     * Every TextView built by addStories for a TEXT item, in insertion order; the text-size menu
     * item walks this list to resize them.
     */
    public final ArrayList textViews = new ArrayList();
    /**
     * Image URLs in display order: the header image first when onCreate finds one, then each IMAGE
     * story added by addStories. openImage sends the whole list plus the position of the tapped
     * URL, so this order must stay aligned with the views on screen.
     */
    public final ArrayList imageUrls = new ArrayList();
    /**
     * Attached to storiesLiveData in onCreate, and only when the card arrived without stories.
     */
    public final StoryItemsObserver storyObserver = new StoryItemsObserver(this, 1);
    public LottieAnimationView loadingAnimation;
    public LinearLayout storyContainer;
    /**
     * The card being shown; onCreate sets it from the intent extra or, failing that, from
     * TopicManager.latestCard.
     */
    public NewsCard newsCard;

    /**
     * Cards without a story key cannot be loaded natively, so they open in NewsWebActivity with
     * the card URL and EXTRA_SHOW_MENU set, which turns on that activity's save and share menu.
     * latestCard is set first on both paths because both activities read it, one for the card
     * itself and the other for the saved-for-later state.
     */
    public static void launch(FragmentActivity activity, NewsCard newsCard) {
        TopicManager.getInstance().latestCard = newsCard;
        if (TextUtils.isEmpty(newsCard.getStoryKey())) {
            AppAnalytics.logEvent(activity, "news_detail_no_story_key");
            String url = newsCard.getUrl();
            Intent intent = new Intent(activity, NewsWebActivity.class);
            intent.putExtra("EXTRA_URL", url);
            intent.putExtra("EXTRA_SHOW_MENU", true);
            activity.startActivity(intent);
            return;
        }
        // No extras are attached; the new activity finds its card through latestCard.
        activity.startActivity(new Intent(activity, NewsDetailActivity.class));
    }

    /**
     * indexOf returns -1 when the URL was never recorded, and that value is passed unchanged as
     * EXTRA_INDEX. For example, with a header image and two story images, tapping the second story
     * image sends index 2.
     */
    public final void openImage(String url) {
        AppAnalytics.logEvent(this, "news_detail_image_selected");
        int index = imageUrls.indexOf(url);
        Intent intent = new Intent(this, FullScreenImageActivity.class);
        intent.putStringArrayListExtra("EXTRA_LIST", this.imageUrls);
        intent.putExtra("EXTRA_INDEX", index);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_activity);
        // A card delivered with the intent under NOTIFICATION_EXTRA takes priority over the shared
        // latestCard.
        NewsCard newsCard = (NewsCard) getIntent().getSerializableExtra("NOTIFICATION_EXTRA");
        if (newsCard == null) {
            newsCard = TopicManager.getInstance().latestCard;
        }
        this.newsCard = newsCard;
        this.viewModel = new ViewModelProvider(this).get(NewsStoryViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled();
        this.storyContainer = findViewById(R.id.story_container);
        this.loadingAnimation = findViewById(R.id.loading_animation);
        if (AppUtils.isDarkTheme(this)) {
            this.loadingAnimation.setAnimation(R.raw.animation_loading_dark);
        } else {
            this.loadingAnimation.setAnimation(R.raw.animation_loading_light);
        }
        ((TextView) findViewById(R.id.news_detail_title)).setText(this.newsCard.getTitle());
        // The see-full-news link is shown, underlined and made clickable only when the card has a
        // URL; otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(this.newsCard.getUrl())) {
            TextView textView = findViewById(R.id.news_detail_see_full_news);
            textView.setVisibility(View.VISIBLE);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(new NewsDetailClickListener(this, 0));
        }
        // The card's image field is parsed as a story item and its content used as the image URL;
        // the image is loaded without disk caching and becomes entry 0 of imageUrls.
        StoryItem imageItem = NewsUtils.parseStory(this.newsCard.getUrlToImage());
        if (imageItem != null && !TextUtils.isEmpty(imageItem.getContent())) {
            ImageView imageView = findViewById(R.id.news_detail_image);
            this.imageUrls.add(imageItem.getContent());
            imageView.setOnClickListener(new NewsDetailClickListener(this, 3));
            Glide.getRetriever(this).get(this).load(imageItem.getContent()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        }
        findViewById(R.id.news_detail_card).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.news_detail_time)).setText(NewsUtils.formatSourceAndDate(this, this.newsCard.getSource(), this.newsCard.getPublishedAt()));
        ((TextView) findViewById(R.id.news_detail_provided_by)).setText(getString(R.string.provided_by, new Object[]{this.newsCard.getSource()}));
        // Stories already on the card are rendered at once with no loading step. Otherwise the
        // loading animation shows, the error view is hidden, the view model is asked for stories
        // by key, and storyObserver receives the result. The retry button is wired only on this
        // path.
        if (this.newsCard.getStories() != null && !this.newsCard.getStories().isEmpty()) {
            addStories(this.newsCard.getStories());
        } else {
            this.loadingAnimation.setVisibility(View.VISIBLE);
            findViewById(R.id.news_detail_error_view).setVisibility(View.GONE);
            this.viewModel.loadStories(this.newsCard.getStoryKey());
            this.viewModel.storiesLiveData.observe(this, storyObserver);
            findViewById(R.id.news_detail_error_retry).setOnClickListener(new NewsDetailClickListener(this, 1));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        // The save icon starts selected when NewsStorage already holds this card.
        if (NewsStorage.getInstance().isSavedForLater(this, this.newsCard)) {
            menu.findItem(R.id.menu_news_detail_save).setIcon(R.drawable.ic_save_selected);
        }
        if (TextUtils.isEmpty(this.newsCard.getUrl())) {
            menu.findItem(R.id.menu_news_detail_open_browser).setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This item passes the card URL to AppUtils.shareUrl and logs it as a share.
        if (menuItem.getItemId() == R.id.menu_news_detail_open_browser) {
            AppAnalytics.logEvent(this, "share_news_article");
            AppUtils.shareUrl(this, this.newsCard.getUrl());
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_news_detail_text_size) {
            AppAnalytics.logEvent(this, "news_detail_update_text_size");
            String storedSize = PreferenceManager.getDefaultSharedPreferences(this).getString("key_text_size_news_detail", "");
            // An empty stored value counts as index 2. The ordinal of that index then picks the
            // next one: ordinal 0 gives 2, 1 gives 3, 2 gives 1, and any other ordinal keeps the
            // current index. Example: with no stored size, sizeIndex is 2; if TextSizes.ordinal(2)
            // returns 1, the new index is 3 and LARGE is saved.
            int sizeIndex = TextUtils.isEmpty(storedSize) ? 2 : TextSizes.fromName(storedSize);
            int ordinal = TextSizes.ordinal(sizeIndex);
            // Cycle the text size: SMALL -> MEDIUM -> LARGE -> SMALL
            int textSizeIndex = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? sizeIndex : 1 : 3 : 2;
            // Indexes 1, 2 and 3 map to the names stored in preferences; any other index reaches
            // throw null, which raises a NullPointerException.
            String storedTextSize;
            if (textSizeIndex == 1) {
                storedTextSize = "SMALL";
            } else if (textSizeIndex == 2) {
                storedTextSize = "MEDIUM";
            } else if (textSizeIndex == 3) {
                storedTextSize = "LARGE";
            } else {
                throw null;
            }
            // commit writes synchronously, so a later addStories call reads the new name.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("key_text_size_news_detail", storedTextSize).commit();
            Iterator it = this.textViews.iterator();
            while (it.hasNext()) {
                TextView textView = (TextView) it.next();
                // Only views already recorded in textViews are resized.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizes.toSp(textSizeIndex));
            }
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_news_detail_save) {
            // toggleSavedForLater returns true when the card is now saved, and the icon follows
            // that result. showErrorSnackbar runs only after a save, while a removal shows a toast
            // instead.
            if (NewsStorage.getInstance().toggleSavedForLater(this, this.newsCard)) {
                AppAnalytics.logEvent(this, "save_news_article");
                menuItem.setIcon(R.drawable.ic_save_selected);
                showErrorSnackbar();
            } else {
                menuItem.setIcon(R.drawable.ic_save);
                Toast.makeText(this, getString(R.string.removed_from_saved_article), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds one view per supported story item and appends it to storyContainer in list order. The
     * text size is read from preferences for each item: an empty value gives 18sp, otherwise the
     * stored name is converted through TextSizes.fromName and toSp.
     */
    public final void addStories(List stories) {
        String storedSize;
        int textSize;
        Iterator it = stories.iterator();
        while (it.hasNext()) {
            StoryItem storyItem = (StoryItem) it.next();
            storedSize = PreferenceManager.getDefaultSharedPreferences(this).getString("key_text_size_news_detail", "");
            if (TextUtils.isEmpty(storedSize)) {
                textSize = 18;
            } else {
                textSize = TextSizes.toSp(TextSizes.fromName(storedSize));
            }
            // TEXT items get a TextView with 1.1 line spacing and a bottom margin. The view is
            // recorded in textViews so that a later size change from the menu reaches it.
            if (storyItem.getType() == StoryType.TEXT) {
                TextView textView = new TextView(this);
                textView.setText(storyItem.getContent());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setLineSpacing(0.0f, 1.1f);
                textView.setTextColor(ContextCompat.getColor(this, R.color.neutral20));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.caption_margin_start));
                textView.setLayoutParams(layoutParams);
                this.textViews.add(textView);
                this.storyContainer.addView(textView);
            } else {
                // IMAGE items are skipped when their extra is empty. A kept item carries its URL
                // as the view tag and is added to imageUrls in the same step, so openImage's index
                // lines up with the view order.
                if (storyItem.getType() == StoryType.IMAGE) {
                    if (!TextUtils.isEmpty(storyItem.getExtra())) {
                        StoryItemView storyItemView = new StoryItemView(this);
                        // The view is created in code, so Android never calls onFinishInflate on
                        // it; the call is made here after its fields are set.
                        storyItemView.inflated = false;
                        storyItemView.story = storyItem;
                        storyItemView.onFinishInflate();
                        storyItemView.setTag(storyItem.getContent());
                        storyItemView.setOnClickListener(new NewsDetailClickListener(this, 2));
                        this.imageUrls.add(storyItem.getContent());
                        this.storyContainer.addView(storyItemView);
                    }
                } else if (storyItem.getType() == StoryType.VIDEO && !TextUtils.isEmpty(storyItem.getContent()) && !TextUtils.isEmpty(storyItem.getExtra())) {
                    StoryImageView storyImageView = new StoryImageView(this);
                    storyImageView.inflated = false;
                    storyImageView.story = storyItem;
                    storyImageView.activity = this;
                    storyImageView.onFinishInflate();
                    this.storyContainer.addView(storyImageView);
                }
            }
            // Runs once per item, whether or not a view was added, so an empty list leaves the
            // text and footer sections at their layout visibility.
            findViewById(R.id.news_detail_text).setVisibility(View.VISIBLE);
            findViewById(R.id.news_detail_footer).setVisibility(View.VISIBLE);
        }
    }
}
