/*
 * The view is an ImageView built in code, not inflated. Once the view exists, the URL is read from
 * the arguments and Glide loads it into that same view.
 */
package app.news.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One page of the full-screen gallery: the image at ARG_URL, fitted to the screen. The gallery's
 * trailing page has an empty URL and stays blank.
 */
public class PhotoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void onViewCreated() {
        String url = mArguments.getString("ARG_URL");
        // A null or empty URL skips loading and leaves the image empty.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into((ImageView) mView);
        }
    }
}
