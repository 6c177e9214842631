package app.news.ui;

/**
 * The activity hosting SettingsFragment; the fragment keeps it while attached so its dialogs can
 * restart or recreate that activity.
 */
public interface SettingsCallback {
}
