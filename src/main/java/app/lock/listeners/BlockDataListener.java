/*
 * Reacts to a block finishing its data load by passing the block to one of two static handlers,
 * chosen by kind. One handler themes the lock sheet and the other sets up the scanner fragment's
 * header.
 */
package app.lock.listeners;

import com.prirero.android.lock.event.view.LockBottomSheet;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.qrscanner.ScannerNavFragment;

public final class BlockDataListener implements BlockCreator.BlockDataLoadedListener {
    public final BlockCreator block;
    // 0 themes the lock sheet block, anything else sets up the scanner header block
    public final int kind;

    public BlockDataListener(BlockCreator blockCreator, int kind) {
        this.kind = kind;
        this.block = blockCreator;
    }

    @Override // com.prirero.android.models.block.BlockCreator.BlockDataLoadedListener
    public final void onBlockDataLoaded() {
        int kind = this.kind;
        BlockCreator blockCreator = this.block;
        // Negative kinds also take the default branch. Kind 0 is the only value that reaches the
        // lock sheet.
        switch (kind) {
            case 0:
                LockBottomSheet.applyBlockTheme(blockCreator);
                return;
            default:
                ScannerNavFragment.setupHeaderBlock(blockCreator);
                return;
        }
    }
}
