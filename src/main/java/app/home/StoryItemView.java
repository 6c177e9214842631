/*
 * Shows one story image, loaded once with Glide from the story's content when inflation finishes;
 * story must be set before then. Disk caching is off, and a HideOnLoadFailureListener built with
 * this view and kind 0 receives the load result.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

public final class StoryItemView extends LinearLayout {
    public boolean inflated;
    public StoryItem story;

    @Override
    public final void onFinishInflate() {
        // This guard makes the layout inflation and the image load happen only on the first call.
        if (!inflated) {
            inflated = true;

            inflate(getContext(), R.layout.view_story_image, this);
            ImageView imageView = this.findViewById(R.id.story_item_image);
            Glide.with(this.getContext()).load(story.getContent()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new HideOnLoadFailureListener(this, 0)).into(imageView);
        }
        super.onFinishInflate();
    }

    public StoryItemView(Context context) {
        super(context);
    }
}
