package ui;

/**
 * Queued with the ads settings while the ads SDK initializes; the app needs nothing from the
 * outcome, so it has no work of its own.
 */
public final class InitListener {
}
