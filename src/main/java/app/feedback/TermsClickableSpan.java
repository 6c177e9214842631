/*
 * Link span used in CategoryFilterDialog's terms text; its action code picks which legal page a
 * tap opens, titled with the matching string resource.
 */
package app.feedback;

import android.text.style.ClickableSpan;
import android.view.View;

import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.fragment.app.Fragment;

public final class TermsClickableSpan extends ClickableSpan {
    public final int action;
    public final CategoryFilterDialog host;

    public TermsClickableSpan(CategoryFilterDialog categoryFilterDialog, int action) {
        this.host = categoryFilterDialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.host;
        // Code 0 opens the bundled user agreement page and 1 the privacy policy URL; 2 or any
        // other code opens the bundled disclaimer page.
        switch (this.action) {
            case 0:
                AppUtils.openAssetPage(fragment.getContext(), "user_agreement.html", fragment.getString(R.string.user_agreement));
                return;
            case 1:
                AppUtils.openWebPage(fragment.getContext(), fragment.getString(R.string.privacy_policy_url), fragment.getString(R.string.privacy_policy));
                return;
            default:
                AppUtils.openAssetPage(fragment.getContext(), "disclaimer.html", fragment.getString(R.string.disclaimer));
                return;
        }
    }
}
