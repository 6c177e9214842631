// Stand-in for AndroidX lifecycle Observer: onChanged gets each value a LiveData hands on.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
