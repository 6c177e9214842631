/*
 * Extends BaseActivity with a first-load flag, an image view and an ad placeholder view.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import state.BannerAdHost;

public abstract class BaseImageActivity extends BaseActivity implements BannerAdHost {
    public boolean firstLoad = true;
    public ImageView imageView;
    public View adPlaceholder;
}
