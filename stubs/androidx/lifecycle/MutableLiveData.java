// Stand-in for AndroidX MutableLiveData (shrunk name androidx.lifecycle.E_2): i = postValue, j = setValue.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void i(T value) {
        super.i(value);
    }

    @Override
    public void j(T value) {
        super.j(value);
    }
}
