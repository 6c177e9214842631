/*
 * Contract for passing a toggled row's resulting state to whoever listens.
 */
package app.ui;

/** Told the new state of a toggled row after the row's own click handler has run. */
public interface ToggleHandler {
    void notifyState(int state);
}
