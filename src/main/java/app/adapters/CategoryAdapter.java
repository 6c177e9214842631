/*
 * Lists categories under section titles and lets the user tick them on or off. The backing list
 * mixes String entries, shown as headers, with Category entries, shown as rows; getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on that split. The selectedNames list is shared
 * with ClickListener, which adds or removes a category's name on tap, so the check marks drawn
 * here and the caller's selection are one and the same list. Rows get a scale-in animation the
 * first time a higher position is bound.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.CategoryFilterDialog;
import androidx.core.content.ContextCompat;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Names of the ticked categories; bound rows read it and ClickListener kind 0 edits it in
     * place, so the caller sees every change through this same list.
     */
    public final List selectedNames;
    public final ArrayList categories;
    public final Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    public int lastAnimatedPosition = -1;

    public CategoryAdapter(Context context, ArrayList categories, List selectedNames, CategoryFilterDialog categoryFilterDialog) {
        this.context = context;
        this.categories = categories;
        this.selectedNames = selectedNames;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A String is a section title (type 0); anything else is treated as a Category (type 1),
        // and onBindViewHolder casts it to match.
        return categories.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            Category category = (Category) this.categories.get(position);
            // With an image the number badge is hidden; without one the row shows its position
            // instead. Headers count toward the position, so in [title, A, B] row A shows 1 and B
            // shows 2.
            if (!TextUtils.isEmpty(category.getImage())) {
                categoryHolder.numberText.setVisibility(View.GONE);
                Glide.with(this.context).load(category.getImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CenterCrop())).into(categoryHolder.image);
            } else {
                // A reused row drops the picture, and any load, of the category it showed before.
                Glide.with(this.context).clear(categoryHolder.image);
                categoryHolder.numberText.setVisibility(View.VISIBLE);
                // Position 0 would read 0, so a space is shown there instead.
                if (position == 0) {
                    categoryHolder.numberText.setText(" ");
                } else {
                    categoryHolder.numberText.setText(String.valueOf(position));
                }
            }
            // Each bind redraws the check mark from selectedNames, so a recycled row never keeps
            // the previous category's state.
            if (selectedNames.contains(category.getName())) {
                categoryHolder.checkIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.checked));
            } else {
                categoryHolder.checkIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.unchecked));
            }
            // ClickListener reads the Category back from this tag and updates the check icon
            // through this holder.
            categoryHolder.itemView.setTag(category);
            categoryHolder.itemView.setOnClickListener(new ClickListener(0, this, categoryHolder));
            categoryHolder.nameText.setText(category.getDisplayNative());
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            String title = (String) this.categories.get(position);
            headerHolder.titleText.setText(title);
            if (position == 0) {
                headerHolder.divider.setVisibility(View.GONE);
            } else {
                headerHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        // Only positions beyond the furthest one animated so far scale in from their centre over
        // 300 ms; scrolling back up, or rebinding a seen row, shows it without animation. Example:
        // after binding 0 to 7, binding 5 does nothing, while binding 8 animates and moves the
        // mark to 8.
        if (position > this.lastAnimatedPosition) {
            ScaleAnimation animation = new ScaleAnimation(
                    0.0f, 1.0f,
                    0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            holder.itemView.startAnimation(animation);
            this.lastAnimatedPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_title, parent, false));
        }
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_category, parent, false));
    }
}
