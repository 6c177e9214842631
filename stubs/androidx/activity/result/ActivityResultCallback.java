// Stand-in for AndroidX ActivityResultCallback: receives the parsed result of a launcher's launch.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
