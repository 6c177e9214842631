/*
 * Mutable flags for the loading row; both start false, so a new one is tappable and shows no
 * message.
 */
package app.adapters;

/**
 * Marks the loading row in a FeedAdapter list. loading shows the animation; otherwise the row can
 * be tapped, and showMessage adds the network error text.
 */
public final class LoadingItem {
    public boolean loading;
    public boolean showMessage;
}
