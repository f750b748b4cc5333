package com.prirero.android.models.block;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A block creator which contains child block creators.
 * <p>
 * This is for composite blocks, storing the state of each nested block creator.
 * It also includes helper methods to reuse nested block creators and ensuring they are all theme'd.
 *
 * @param <C> the content type of the parent container
 * @param <H> the view holder for the parent container
 */
public abstract class ContainerBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder> extends OldBlockCreator<C, H> {

    /**
     * Holds the creators from the last build, in the order of the block infos they were built
     * from.
     */
    List<BlockCreator> nestedBlockCreators = new ArrayList<>();

    /**
     * Builds the nested block creator list.
     * <p>
     * After the nested block creators are built, they are setup and themed (using {@link BlockCreator#setupBlockView()}
     * and {@link BlockCreator#themeBlockView()}, respectively).
     *
     * @param nestedBlockInfos a list containing each block info for the nested block creators
     * @return a new list containing each block creator for {@param nestedBlockInfos}
     */
    public List<BlockCreator> buildNestedBlockCreators(List<? extends BlockInfo> nestedBlockInfos, ViewGroup parent) {
        List<BlockCreator> newNestedBlockCreators = new ArrayList<>();

        // Ids follow the position in nestedBlockInfos, starting at 1, so three infos get ids 1, 2
        // and 3. A reused creator is renumbered to its new position.
        int viewId = 1;

        for (BlockInfo blockInfo : nestedBlockInfos) {
            // Reuse is decided by isFromBlockInfo against the previous build, taking the first
            // match.
            BlockCreator existingBlock = getCachedBlockCreator(blockInfo);

            BlockCreator newBlockCreator;

            if (existingBlock == null) {
                newBlockCreator = blockInfo.getNewBlockCreator()
                        .createNewBlockView(parent, viewId, false)
                        .withNavThemeDirectives(this.navThemeDirectives)
                        .registerReloadTriggers();
            } else {
                newBlockCreator = existingBlock.withUpdatedBlockInfo(blockInfo).withNewViewId(viewId);
            }

            final BlockCreator finalBlockCreator = newBlockCreator;
            // Setup and theming run only once the lazy data has loaded, inside the callback. The
            // callback needs an effectively final copy of the creator.
            newBlockCreator.loadLazyBlockData(() -> finalBlockCreator.setupBlockView().themeBlockView());

            newNestedBlockCreators.add(newBlockCreator);

            viewId++;
        }

        // This is the live list returned by getNestedBlockCreators; it is emptied and refilled in
        // place.
        List<BlockCreator> nestedBlockCreators = getNestedBlockCreators();

        // After removeAll, only creators not reused in this build remain. They are unregistered
        // before the clear so dropped blocks stop reacting to changes.
        nestedBlockCreators.removeAll(newNestedBlockCreators);
        for (BlockCreator blockCreator : nestedBlockCreators) {
            blockCreator.unregisterFromChanges();
        }
        nestedBlockCreators.clear();

        nestedBlockCreators.addAll(newNestedBlockCreators);

        // Returns the live list, which now holds exactly the new creators in input order.
        return nestedBlockCreators;
    }

    public BlockCreator getCachedBlockCreator(BlockInfo blockInfo) {
        for (BlockCreator nestedBlockCreator : getNestedBlockCreators()) {
            if (nestedBlockCreator.isFromBlockInfo(blockInfo)) {
                return nestedBlockCreator;
            }
        }
        return null;
    }

    public List<BlockCreator> getNestedBlockCreators() {
        return nestedBlockCreators;
    }

    @Override
    public void unregisterFromChanges() {
        super.unregisterFromChanges();

        // Nested creators are unregistered along with the container, so none keep listening after
        // it.
        for (BlockCreator nestedBlockCreator : getNestedBlockCreators()) {
            nestedBlockCreator.unregisterFromChanges();
        }
    }

    /**
     * Re-applies the themes to the current block and to each nested block creator.
     *
     * @see BlockCreator#themeBlockView()
     */
    @Override
    public ContainerBlockCreator<C, H> reThemeBlockView() {
        super.reThemeBlockView();

        // Each nested block is given this container's current nav theme directives before it
        // re-themes.
        for (BlockCreator nestedBlock : getNestedBlockCreators()) {
            nestedBlock.withNavThemeDirectives(this.navThemeDirectives)
                    .reThemeBlockView();
        }

        return this;
    }
}
