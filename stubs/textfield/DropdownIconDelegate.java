// Stand-in for Material DropdownMenuEndIconDelegate: the end icon of a dropdown field that opens or closes its list.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    private final AutoCompleteTextView field;

    public DropdownIconDelegate(AutoCompleteTextView field) {
        this.field = field;
    }

    public void toggleDropdown() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
