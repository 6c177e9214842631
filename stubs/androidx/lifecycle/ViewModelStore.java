// Stand-in for AndroidX ViewModelStore: the view models of one owner, cleared when the owner is finished.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewModelStore {
    private final HashMap<String, ViewModel> models = new HashMap<>();

    public ViewModel get(String key) {
        return models.get(key);
    }

    public void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        // Putting the same model again clears nothing here, while AndroidX clears whatever model
        // it replaces.
        if (old != null && old != model) {
            old.clear();
        }
    }

    public void clear() {
        ArrayList<ViewModel> all = new ArrayList<>(models.values());
        models.clear();
        for (ViewModel model : all) {
            model.clear();
        }
    }
}
