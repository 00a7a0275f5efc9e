/*
 * The default method does nothing, so implementers override it only when they need to react.
 */
package app.widget;

/**
 * Expanded (ordinal 0) or collapsed (ordinal 1) state of a page whose inner list can take the screen.
 */
public interface ExpandStateListener {

    enum State {
        EXPANDED, COLLAPSED
    }

    default void onExpandStateChanged(State state) {
    }
}
