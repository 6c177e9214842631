// Stand-in for Material PasswordToggleEndIconDelegate: the end icon of a password field that shows or masks the text.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText editText;
    private final View icon;

    public PasswordToggleEndIconDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
    }

    /** The icon reads as checked while the text is shown unmasked. */
    public void refreshIconState() {
        // Sets the icon activated, where Material sets it checked.
        icon.setActivated(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
