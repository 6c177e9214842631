package app.fragment;

import o0.Fragment;

/**
 * Fragment error carrying only a message and its fragment.
 */
public final class FragmentStateException extends FragmentException {
    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
