/*
 * Captures a feed view holder, position, button and mode so that binding a block's left or right
 * action can be deferred and run later as a Runnable.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.AppScriptButton;

/**
 * Runs the left (mode 0) or right (any other mode) block action listener for a button.
 */
public final class BlockActionRunnable implements Runnable {

    //region Fields
    public final int mode;

    public final TopLevelFeedBlockCreator.FeedViewHolder holder;

    public final int position;

    public final AppScriptButton button;
    //endregion

    //region Constructors
    public BlockActionRunnable(TopLevelFeedBlockCreator.FeedViewHolder holder, int position, AppScriptButton button, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.button = button;
    }
    //endregion

    //region Public methods
    @Override
    public final void run() {
        int currentMode = this.mode;
        TopLevelFeedBlockCreator.FeedViewHolder feedViewHolder = this.holder;
        AppScriptButton appScriptButton = this.button;
        int buttonPosition = this.position;
        // Mode 0 binds the left action, and every other value, negative ones included, falls to
        // the right action, so any new mode needs its own case before default.
        switch (currentMode) {
            case 0:
                TopLevelFeedBlockCreator$Companion$mBlockLeftActionListener$1.bindLeftActionView(feedViewHolder, buttonPosition, appScriptButton);
                return;
            default:
                TopLevelFeedBlockCreator$Companion$mBlockRightActionListener$1.bindRightActionView(feedViewHolder, buttonPosition, appScriptButton);
                return;
        }
    }
    //endregion
}
