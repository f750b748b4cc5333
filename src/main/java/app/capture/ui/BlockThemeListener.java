/*
 * Waits for a block's data to finish loading, then sets up the block's view and applies the theme
 * to the view returned, in that order.
 */
package app.capture.ui;

import com.prirero.android.models.block.BlockCreator;

public final class BlockThemeListener implements BlockCreator.BlockDataLoadedListener {
    public final BlockCreator block;

    public BlockThemeListener(BlockCreator blockCreator) {
        this.block = blockCreator;
    }

    @Override // com.prirero.android.models.block.BlockCreator.BlockDataLoadedListener
    public final void onBlockDataLoaded() {
        this.block.setupBlockView().themeBlockView();
    }
}
