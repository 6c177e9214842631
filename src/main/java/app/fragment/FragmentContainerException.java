/*
 * Unchecked fragment exception raised when a fragment is added to an unsuitable container; it
 * keeps that container next to the fragment.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    // kind 1: container is not a FragmentContainerView; otherwise: <fragment> tag usage
    public FragmentContainerException(Fragment fragment, ViewGroup container, int kind) {
        // Both messages embed the fragment's and the container's toString, and the text is built
        // inside the super call because super must run before the field is set.
        super(fragment, kind == 1
                ? "Attempting to add fragment " + fragment + " to container " + container
                        + " which is not a FragmentContainerView"
                : "Attempting to use <fragment> tag to add fragment " + fragment
                        + " to container " + container);
        this.container = container;
    }
}
