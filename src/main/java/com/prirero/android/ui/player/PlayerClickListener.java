/*
 * Routes a view click to one of two static PlayerFragment handlers, picked by the integer code
 * given at construction, and passes along the fragment and the clicked view.
 */
package com.prirero.android.ui.player;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerFragment fragment;

    public PlayerClickListener(PlayerFragment playerFragment, int action) {
        this.action = action;
        this.fragment = playerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PlayerFragment playerFragment = this.fragment;
        // Only 0 selects navigation; every other code, negatives included, goes to the mute
        // handler.
        switch (action) {
            case 0:
                PlayerFragment.onNavigationClick(playerFragment, view);
                return;
            default:
                PlayerFragment.onMuteButtonClick(playerFragment, view);
                return;
        }
    }
}
