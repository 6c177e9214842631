// Stand-in for Material PasswordToggleEndIconDelegate: the end icon of a password field that shows or masks the text.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleIconDelegate {
    public EditText editText;
    private final View icon;

    public PasswordToggleIconDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
    }

    /** The icon reads as checked while the text is shown unmasked. */
    public void refreshIconState() {
        icon.setActivated(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
