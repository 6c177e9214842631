/*
 * Two constants naming the notifications and saved-news sections.
 */
package app.ui;

public enum NotificationSection {
    NOTIFICATIONS,
    SAVED_NEWS;
}
