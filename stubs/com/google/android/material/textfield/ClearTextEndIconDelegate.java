// Stand-in for Material ClearTextEndIconDelegate: the end icon of a text field that clears its text, shown only while there is text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText editText;
    private final View icon;

    public ClearTextEndIconDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
    }

    /** Shows the clear icon while the field holds text. */
    public void refreshIconState() {
        // Focus is ignored here; Material also requires the field to have focus.
        icon.setVisibility(editText != null && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
