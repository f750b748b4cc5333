package com.prirero.android.adapters.recyclerviews;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.i18n.TranslationProvider;
import app.i18n.ViewStyler;
import app.services.AppContainer;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.CardBlockCreator.CardBlockViewHolder;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockCreator.BlockViewHolder;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import java.util.List;
import java.util.TreeMap;

import timber.log.Timber;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/**
 * Adapter for paginated block lists. Renders backend driven block views.
 */
public class BlocksListRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Intent action for adapter update notifications.
     */
    public static final String INTENT_UPDATE_ADAPTER = "BlocksListRecyclerAdapter#UpdateAdapter";
    /**
     * Key for the position of the block view that should be updated.
     */
    public static final String UPDATE_ADAPTER_POSITION = "BlocksListRecyclerAdapter#UpdateAdapterPosition";

    /**
     * View ID reserved for loading indicator
     */
    public static final int LOADING_VIEW_ID = -100;

    /**
     * Reference to blocks
     */
    private List<BlockInfo> blocksList;

    /**
     * A map that stores block views that have stickyHeader attribute set to true on the block theme
     */
    private TreeMap<Integer, BlockInfo> headers = new TreeMap<>();

    /**
     * Nav theme directives
     */
    private JsonNode navThemeDirectives;

    /**
     * Flag marking the adapter as loading. While set, the last entry of the list is a placeholder for the
     * loading indicator.
     */
    private boolean isLoading = false;

    /**
     * @param blocksList         Reference to blocks
     * @param navThemeDirectives Nav theme directives
     */
    public BlocksListRecyclerAdapter(List<BlockInfo> blocksList, JsonNode navThemeDirectives) {
        // The list is kept by reference, not copied. setLoading adds and removes entries on this
        // same list.
        this.blocksList = blocksList;
        this.navThemeDirectives = navThemeDirectives;

        // Stable ids can only be switched on while no observer is registered, because RecyclerView
        // throws once an observer exists.
        if (!hasObservers()) {
            setHasStableIds(true);
        }
    }

    /**
     * Rebinds the view at specific index based on its type
     *
     * @param holder   Supplied view holder
     * @param position Index at which view must be rebound
     */
    public void bindView(BlockViewHolder holder, int position) {
        // The loading row only needs its progress animation colored
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(ViewStyler.getToolbarColor(), PorterDuff.Mode.SRC_ATOP);
            // The loading row has no block, so no block creator is built or stored for it.
            return;
        } else if (holder instanceof CardBlockViewHolder) {
            CardBlockViewHolder cardBlockView = ((CardBlockViewHolder) holder);
            // A reused card holder still holds the views of the block it showed before. They are
            // cleared so the new block does not render on top of them.
            cardBlockView.getBlockCardLayout().removeAllViews();
        }

        BlockInfo cb = blocksList.get(position);
        BlockCreator newBlockCreator = cb.getNewBlockCreator()
                .withUpdatedBlockInfo(cb)
                .withViewHolder(holder);

        newBlockCreator
                .setupBlockView()
                .withNavThemeDirectives(navThemeDirectives)
                .registerReloadTriggers()
                .themeBlockView();

        // The creator is stored on the holder so that onViewRecycled can unregister it and the
        // accessibility delegate can check whether it is a ToggleBlockCreator.
        holder.setBlockCreator(newBlockCreator);
    }

    /**
     * Inflate a new view at an specific index based on its type.
     *
     * @param parent   Parent ViewGroup (RecyclerView)
     * @param viewType Provide viewType to fetch the appropriate layout for inflation
     * @return ViewHolder for the new view
     */
    public BlockViewHolder createView(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BlockViewHolder newViewHolder;

        // This is checked before the elevation decoding, since -100 is not a block view type.
        if (viewType == LOADING_VIEW_ID) {
            return new LoadingViewHolder((ViewGroup) layoutInflater.inflate(R.layout.loading_view, parent, false));
        }

        // Values over 1000 indicate it's an "elevated" view, and we need to fetch the appropriate view.
        final boolean isElevated = viewType > 1000;
        // For example, 1005 decodes to elevated with type 5, and 5 decodes to not elevated with
        // type 5. This must mirror the encoding in getItemViewType.
        final int actualViewType = isElevated ? viewType - 1000 : viewType;

        BlockType blockType = BlockType.fromViewType(actualViewType);
        newViewHolder = blockType.createBlockViewHolder(parent, isElevated);
        return newViewHolder;
    }

    /**
     * Returns the size of the list
     *
     * @return The size of the list
     */
    @Override
    public int getItemCount() {
        return blocksList.size();
    }

    /**
     * Assigns a specific id to every item.
     *
     * @param position index of target item
     * @return Id of target item
     */
    @Override
    public long getItemId(int position) {
        // The id comes from the block's hashCode. The null loading placeholder gets NO_ID.
        if (blocksList.get(position) != null) {
            return blocksList.get(position).hashCode();
        }

        return RecyclerView.NO_ID;
    }

    /**
     * @param position Index of the target item
     * @return ViewType of the target item. ViewType is a combination of BlockType and the elevated state.
     */
    @Override
    public int getItemViewType(int position) {
        // While loading, the placeholder is always the last entry, as added by setLoading(true).
        if (isLoading && position == blocksList.size() - 1) {
            return LOADING_VIEW_ID;
        }

        // BlockType.getViewType() generates a base integer for the given type.
        // Values over 1000 indicate an elevated view.
        int baseViewType = blocksList.get(position).getBlockType().getViewType();
        // For example, a base type of 7 that is elevated becomes 1007, which createView decodes
        // back.
        baseViewType += (isElevated(position) ? 1000 : 0);
        return baseViewType;
    }

    /**
     * @return Returns the reference to the backing list
     * @throws RuntimeException if not available due to loading resources
     */
    public List<BlockInfo> getList() {
        // While loading, the list ends with a null placeholder, so it is not handed out.
        if (isLoading) {
            throw new RuntimeException("Cannot get list while loading");
        }

        return blocksList;
    }

    /**
     * Returns, if available, in the position given, a stickyHeader (depending if it's set to true or false on the block theme)
     *
     * @param currentRecyclerViewTopItemPosition Position of the topmost visible item
     * @return If available, the currentlyActiveStickyHeader
     */
    public BlockInfo getStickyHeader(int currentRecyclerViewTopItemPosition) {
        try {
            BlockInfo stickyHeader = null;

            if (!headers.isEmpty()) {
                // If no header lies at or before the position, floorKey returns null and unboxing
                // it throws. The catch then makes the result null.
                final int activeHeaderPosition = headers.floorKey(currentRecyclerViewTopItemPosition);
                stickyHeader = headers.get(activeHeaderPosition);
            }

            return stickyHeader;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Determines whether view at specific index should be elevated. Defaults to BlockType value.
     *
     * @param index Index of target view
     * @return Elevation state of target view
     */
    public boolean isElevated(int index) {
        // A null entry (the loading placeholder) is never elevated.
        BlockInfo blockInfo = blocksList.get(index);
        if (blockInfo == null) {
            return false;
        }

        boolean isElevated = blockInfo.getBlockType().isDefaultElevation();

        try {
            // A "card" entry in the block theme overrides the block type's default elevation. If
            // reading it fails, the error is logged and the default is kept.
            if (blockInfo.getEmbeddedBlockData().getBlockTheme().has("card")) {
                isElevated = blockInfo.getEmbeddedBlockData().getBlockTheme().get("card").asBoolean();
            }
        } catch (Exception e) {
            Logger2.logError(getClass().getSimpleName(), e.toString());
        }

        return isElevated;
    }

    private boolean isStickyHeader(BlockInfo blockInfo) {
        final String key = StringTable.get(3803);

        try {
            JsonNode blockTheme = blockInfo.getEmbeddedBlockData().getBlockTheme();
            if (blockTheme.has(key)) {
                // A flag that is missing or not boolean counts as false. Any failure also yields
                // false.
                return blockTheme.path(key).asBoolean(false);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return false;
    }

    /**
     * Returns boolean if current blockInfo at index position is Sticky Header
     */
    public boolean isStickyHeader(int position) {
        return isStickyHeader(blocksList.get(position));
    }

    /**
     * Binds the block at the given position to the supplied view holder.
     *
     * @param holder   ViewHolder
     * @param position Attached view index
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a BlockViewHolder, so the cast holds.
        onBindViewHolder((BlockViewHolder) holder, position);
    }

    /**
     * Executed by the layoutManager. Do not use. Use bindView instead.
     *
     * @param holder   ViewHolder
     * @param position Index of the view to bind
     */
    public void onBindViewHolder(BlockViewHolder holder, int position) {
        // bindView runs first so the holder's block creator is current before the delegate below
        // reads it.
        bindView(holder, position);

        BlockInfo item = blocksList.get(position);
        // The loading row has no block behind it
        if (item == null) {
            return;
        }

        TranslationProvider trHelper = AppContainer.userSessionServiceProvider();

        if (isStickyHeader(item)) {
            // Headers are recorded only when their row gets bound, and they are never removed
            // here. getStickyHeader therefore only knows rows bound so far.
            headers.put(Integer.valueOf(position), item);
        }

        // List headers get no click action or accessibility hint.
        if (item.getBlockType() == BlockType.LIST_HEADER) {
            return;
        }

        ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                String actionText;
                // The creator is read when the accessibility event happens, not at bind time. A
                // rebind is therefore picked up.
                if (holder.getBlockCreator() instanceof ToggleBlockCreator) {
                    actionText = trHelper.translate(StringTable.get(2576));
                } else {
                    actionText = trHelper.translate("accessibility.open_hint");
                }

                AccessibilityActionCompat click = new AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionText);
                info.addAction(click);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                    // Only toggle blocks handle the click here. Every other action, and non-toggle
                    // blocks, fall through to the default handling.
                    if (holder.getBlockCreator() instanceof ToggleBlockCreator) {
                        ((ToggleBlockCreator) holder.getBlockCreator()).toggle();
                        return true;
                    }
                }

                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * Executed by the layoutManager. Do not use. Use createView() instead.
     *
     * @param parent   Parent ViewGroup (RecyclerView)
     * @param viewType Provide viewType to fetch the appropriate layout for inflation
     * @return Viewholder of newly created View
     */
    @Override
    public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onViewRecycled((BlockViewHolder) holder);
    }

    /**
     * Executed when the view is recycled. Use it to clear any reference to the current block being rendered
     *
     * @param holder View holder
     */
    public void onViewRecycled(BlockViewHolder holder) {
        super.onViewRecycled(holder);

        holder.onViewRecycled();

        // The creator is unregistered so a recycled holder's old block stops reacting to changes.
        if (holder.getBlockCreator() != null) {
            holder.getBlockCreator().unregisterFromChanges();
        }
    }

    /**
     * Simple method used for enabling/disabling loading mode
     *
     * @param isLoading The value to assign to the adapters isLoadingProperty
     */

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            this.isLoading = true;
            // Each call adds one null placeholder, so calls must alternate true and false.
            blocksList.add(null);
            notifyItemInserted(blocksList.size() - 1);
        } else {
            this.isLoading = false;
            // This removes the last entry whatever it is. After removal, size() equals the old
            // last index: 10 entries become 9, and index 9 is notified.
            blocksList.remove(blocksList.size() - 1);
            notifyItemRemoved(blocksList.size());
        }
    }

    /**
     * Holder for the row shown while loading. bindView only tints its progress bar.
     */
    public static class LoadingViewHolder extends BlockViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(ViewGroup view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }
}
