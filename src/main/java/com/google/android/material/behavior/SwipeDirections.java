package com.google.android.material.behavior;

/**
 * The swipe direction of a swipe-dismiss behaviour, which Material keeps package-private; the app's
 * copy of its accessibility dismiss command reads it through here.
 */
public final class SwipeDirections {
    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
