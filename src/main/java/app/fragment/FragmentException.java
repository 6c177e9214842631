package app.fragment;

import o0.Fragment;

/**
 * Base for fragment errors; keeps the fragment the message refers to.
 */
public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
