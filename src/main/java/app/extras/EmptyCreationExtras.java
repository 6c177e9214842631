package app.extras;

import viewmodel.BaseExtras;

public final class EmptyCreationExtras extends BaseExtras {
    /**
     * Shared instance that the no-argument MutableCreationExtras constructor copies from.
     */
    public static final EmptyCreationExtras EMPTY = new EmptyCreationExtras(7);

    public EmptyCreationExtras(int kind) {
        super(kind);
    }
}
