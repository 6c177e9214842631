package app.feedback;

/**
 * The activity hosting CategoryFilterDialog: when the dialog closes without a saved choice, the
 * default categories are loaded into it.
 */
public interface CategoryFilterListener {
}
