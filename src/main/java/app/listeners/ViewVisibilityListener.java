package app.listeners;

import android.view.View;

/**
 * Receives show and hide events for a view. ViewVisibilityDispatcher forwards them to many
 * listeners.
 */
public interface ViewVisibilityListener {

    /**
     * Called when the view is shown.
     *
     * @param view View that was shown.
     */
    void onShow(View view);

    /**
     * Called when the view is hidden.
     *
     * @param view View that was hidden.
     */
    void onHide(View view);
}
