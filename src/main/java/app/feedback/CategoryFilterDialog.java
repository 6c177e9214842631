/*
 * Lets the user pick favorite categories in a full-screen dialog that outside touches cannot
 * close. onViewCreated reads saved favorites from PrefsHelper. With none saved, it preselects part
 * of TopicManager's categories and shows terms text with links; otherwise the button reads submit.
 * The adapter gets the selected names and a copy of the category list. In onDestroy, when a
 * listener is attached and favorites are still empty, it logs an event and has the activity set up
 * tabs with all categories.
 */
package app.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.home.ClickHandler;
import app.analytics.AppAnalytics;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class CategoryFilterDialog extends DialogFragment {
    /**
     * Set only when the attaching activity implements CategoryFilterListener, and cleared in
     * onDetach; onDestroy does nothing while it is null.
     */
    public CategoryFilterListener listener;
    /**
     * Saved favorites, or the default preselection built when none are saved.
     */
    public List<String> favoriteCategories;
    public Button doneButton;
    public TextView termsText;
    public RecyclerView categoryList;
    public CategoryAdapter categoryAdapter;

    @Override
    public final void onAttach(FragmentActivity activity) {
        super.onAttach(activity);
        if (activity instanceof CategoryFilterListener) {
            this.listener = (CategoryFilterListener) activity;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_category_filter, viewGroup, false);
    }

    @Override
    public final void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public final void onDestroy() {
        CategoryFilterListener categoryFilterListener = this.listener;
        if (categoryFilterListener != null) {
            // setupTabs is called on the activity, so the listener must be a HomeActivity for this
            // cast to succeed.
            HomeActivity activity = (HomeActivity) categoryFilterListener;
            // No favorites chosen yet: load the default selection
            if (PrefsHelper.getFavoriteCategories(activity).isEmpty()) {
                AppAnalytics.logEvent(activity, "dialog_init_dismiss");
                // Without saved favorites, every category is selected for the tabs.
                activity.setupTabs(null, TopicManager.getInstance().selectAllCategories(activity));
            }
        }
        this.mCalled = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.mDialog != null) {
            // Fills the screen in both directions; skipped when no dialog was created.
            this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onViewCreated() {
        this.favoriteCategories = PrefsHelper.getFavoriteCategories(getContext());
        Button button = this.mView.findViewById(R.id.btnApply);
        this.doneButton = button;
        button.setOnClickListener(new ClickHandler(this, 9));
        List<String> categoryNames = this.favoriteCategories;
        if (categoryNames.isEmpty()) {
            categoryNames = new ArrayList<>();
            List<Category> list = TopicManager.getInstance().categories;
            for (Category category : list) {
                categoryNames.add(category.getName());
            }
            // With four or more categories, preselect the first three quarters
            if (categoryNames.size() >= 4) {
                // 5 categories give ceil(3.75) = 4 selected, 4 give 3 and 8 give 6; with 3 or
                // fewer, all stay selected. subList returns a view of the new list.
                categoryNames = categoryNames.subList(0, (int) Math.ceil(categoryNames.size() * 0.75d));
            }
            this.favoriteCategories = categoryNames;
            this.termsText = this.mView.findViewById(R.id.more_text);
            this.termsText.setVisibility(View.VISIBLE);
        } else {
            // With saved favorites the button label becomes submit and termsText stays null.
            this.doneButton.setText(R.string.submit);
        }
        this.categoryList = this.mView.findViewById(R.id.rvTopicList);
        this.categoryList.setHasFixedSize(true);
        this.categoryList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Starts with an empty row list and the selected names; the rows are filled just below.
        this.categoryAdapter = new CategoryAdapter(getContext(), new ArrayList(), categoryNames, this);
        this.categoryList.setAdapter(this.categoryAdapter);
        List<Category> categories = TopicManager.getInstance().categories;
        CategoryAdapter categoryAdapter = this.categoryAdapter;
        ArrayList<Category> snapshot = new ArrayList<>(categories);
        // Resets lastAnimatedPosition to -1, replaces the rows with the copied list, then notifies
        // observers that the data changed.
        categoryAdapter.lastAnimatedPosition = -1;
        categoryAdapter.categories.clear();
        categoryAdapter.categories.addAll(snapshot);
        categoryAdapter.mObservable.notifyChanged();
        // termsText is only looked up when no favorites were saved, so the terms text is built only
        // in that case.
        TextView textView = this.termsText;
        if (textView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.terms_by_using_this_app_you_agree_to_our));
            builder.append(getString(R.string.user_agreement));
            // Each link span runs from the current length minus the label just appended up to the
            // current length, so it covers exactly that label.
            builder.setSpan(new TermsClickableSpan(this, 0), builder.length() - getString(R.string.user_agreement).length(), builder.length(), 0);
            builder.append(getString(R.string.terms_and));
            builder.append(getString(R.string.privacy_policy));
            builder.setSpan(new TermsClickableSpan(this, 1), builder.length() - getString(R.string.privacy_policy).length(), builder.length(), 0);
            builder.append(".");
            builder.append("\n");
            builder.append(getString(R.string.disclaimer_notice));
            // The link leaves out the last character of the appended text
            builder.setSpan(new TermsClickableSpan(this, 2), (builder.length() - getString(R.string.disclaimer).length()) - 1, builder.length() - 1, 0);
            // Taps on ClickableSpans only reach their onClick when LinkMovementMethod is set.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }
}
