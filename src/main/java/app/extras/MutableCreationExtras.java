/*
 * Builds a CreationExtras whose map starts as a copy of another instance's entries; the
 * no-argument form copies from EmptyCreationExtras.EMPTY.
 */
package app.extras;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(EmptyCreationExtras.EMPTY);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        super(7);
        // A null source is rejected here, before the copy; putAll copies the mappings, so later
        // puts into the source map do not show up here.
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        ((LinkedHashMap) this.map).putAll((LinkedHashMap) creationExtras.map);
    }
}
