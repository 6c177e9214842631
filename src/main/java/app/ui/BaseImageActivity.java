package app.ui;

import android.view.View;
import android.widget.ImageView;

import state.ViewStateHolder;

public abstract class BaseImageActivity extends BaseActivity implements ViewStateHolder {
    /**
     * This starts true for each new instance, and nothing here resets it.
     */
    public boolean firstLoad = true;
    public ImageView imageView;
    public View adPlaceholder;
}
