// Stand-in for AndroidX lifecycle Observer (shrunk name androidx.lifecycle.F_2): a(value) = onChanged.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
