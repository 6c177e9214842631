// Stand-in for AndroidX lifecycle Transformations: map, a LiveData that follows another through a mapping function.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class Transformations {
    private Transformations() {
    }

    /** A LiveData that follows source while it is observed, holding mapper(value) of each source value once. */
    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function1<X, Y> mapper) {
        return new Mapped<>(source, mapper);
    }

    private static final class Mapped<X, Y> extends LiveData<Y> {
        private final LiveData<X> source;
        private final Observer<X> sourceObserver;
        private int sourceVersion = -1;

        Mapped(LiveData<X> source, final Function1<X, Y> mapper) {
            this.source = source;
            this.sourceObserver = new Observer<X>() {
                @Override
                public void onChanged(X value) {
                    // Coming back (observed again) hands on no source value already handed on.
                    if (sourceVersion == source.getVersion()) {
                        return;
                    }
                    sourceVersion = source.getVersion();
                    setValue(mapper.invoke(value));
                }
            };
        }

        @Override
        protected void onActive() {
            source.observeForever(sourceObserver);
        }

        @Override
        protected void onInactive() {
            source.removeObserver(sourceObserver);
        }
    }
}
