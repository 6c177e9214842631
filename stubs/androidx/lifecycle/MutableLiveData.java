// Stand-in for AndroidX MutableLiveData (shrunk name androidx.lifecycle.E_2): i = postValue, j = setValue.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
