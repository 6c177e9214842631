/*
 * Supplies one shared CreationExtras instance, EMPTY, which adds no entries and is
 * MutableCreationExtras' default source.
 */
package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras EMPTY = new EmptyCreationExtras(7);

    public EmptyCreationExtras(int kind) {
        super(kind);
    }
}
