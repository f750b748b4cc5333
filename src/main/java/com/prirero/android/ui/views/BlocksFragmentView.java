/*
 * Lays out a screen of content blocks inside a scrollable RelativeLayout, in one column or two
 * depending on a boolean resource, and keeps the fragment's cache of block creators in step with
 * the blocks shown. setupViews walks the block infos in order, reuses a cached creator or builds a
 * new one, and then placeView positions each block view against the last view of each column and a
 * middle anchor view. The view holder keeps the placement state shared by every placement call:
 * the last view in each column, each column's height and a pending below-group flag.
 * clearBlocksPositionData must reset that state before a fresh pass. A bottom post button appears
 * when the nav document carries the create-post action, and its clicks run a validation check
 * before navigation starts.
 */
package com.prirero.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.models.navdoc.NavDoc;

import app.services.AppContainer;
import app.i18n.ViewStyler;
import text.StringTable;
import accessibility.AccessibilityAnnouncer;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

public class BlocksFragmentView extends NavFragmentView<NavDoc, BlocksNavFragment> {

    protected static final String TAG = BlocksFragmentView.class.getSimpleName();
    /**
     * Path of the navigation bar action that makes setupViews show the bottom post container and
     * wire its button.
     */
    public static final String POST_ACTION = "feed-ui/create-post";
    /**
     * Built during construction, after the superclass constructor has run, so the holder looks up
     * its child views from whatever getView returns at that point.
     */
    private BlocksViewHolder blocksViewHolder = new BlocksViewHolder(getView());
    private List<BlockInfo<?, ?>> blockInfos;
    /**
     * Column mode seen by the last placeView call; reSetupViews compares it with the current
     * resource value to decide whether to lay everything out again. It stays false until a block
     * is placed.
     */
    private boolean isDualColumnHome;

    public BlocksFragmentView(final BlocksNavFragment fragment, final NavDoc navDoc, final View view) {
        super(fragment, navDoc, view);
        themeViews();
    }

    /**
     * Spans both columns and starts below the taller column, so it never overlaps either one. Both
     * heights are then set to the taller height plus heightMultiplier. Example: left 2, right 1,
     * multiplier 1 places the block below the last left view and leaves both heights at 3.
     */
    private void addFullLengthBlock(RelativeLayout.LayoutParams params, ViewGroup viewGroup, int heightMultiplier) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        //set margins
        int margin = (int) viewGroup.getContext().getResources().getDimension(R.dimen.cardview_margin);
        params.leftMargin = params.rightMargin = margin;

        // On a tie the left column is used; after a full block both columns share the same last
        // view, so either choice anchors the block below it.
        if (blocksViewHolder.leftColumnHeight >= blocksViewHolder.rightColumnHeight) {
            addBelowLastLeftViewRule(params);
            blocksViewHolder.leftColumnHeight += heightMultiplier;
            blocksViewHolder.rightColumnHeight = blocksViewHolder.leftColumnHeight;
        } else {
            addBelowLastRightViewRule(params);
            blocksViewHolder.rightColumnHeight += heightMultiplier;
            blocksViewHolder.leftColumnHeight = blocksViewHolder.rightColumnHeight;
        }
        // Both columns now end at this block, so the next half or full block is placed beneath it.
        blocksViewHolder.lastLeftView = blocksViewHolder.lastRightView = viewGroup;
    }

    /**
     * Pins the block between the parent's left edge and the middle anchor view. The right margin
     * is half the card margin, so a 16 margin leaves 8 on each side of the middle. The left margin
     * is not changed here.
     */
    private void addLeftBlock(RelativeLayout.LayoutParams params, ViewGroup viewGroup, int heightMultiplier) {
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Relies on screenMiddleView having been inflated and added by reStartAddingBlocks;
        // otherwise getId here has no view to read from.
        params.addRule(RelativeLayout.LEFT_OF, blocksViewHolder.screenMiddleView.getId());
        //set margins
        int margin = (int) viewGroup.getContext().getResources().getDimension(R.dimen.cardview_margin);
        params.rightMargin = margin / 2;
        addBelowLastLeftViewRule(params);
        blocksViewHolder.lastLeftView = viewGroup;
        blocksViewHolder.leftColumnHeight += heightMultiplier;
    }

    /**
     * Mirror of addLeftBlock: pinned between the middle anchor and the parent's right edge, with
     * half the card margin on the side facing the middle, and only the right column's height
     * grows.
     */
    private void addRightBlock(RelativeLayout.LayoutParams params, ViewGroup viewGroup, int heightMultiplier) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.RIGHT_OF, blocksViewHolder.screenMiddleView.getId());
        //set margins
        int margin = (int) viewGroup.getContext().getResources().getDimension(R.dimen.cardview_margin);
        params.leftMargin = margin / 2;
        addBelowLastRightViewRule(params);
        blocksViewHolder.lastRightView = viewGroup;
        blocksViewHolder.rightColumnHeight += heightMultiplier;
    }

    /**
     * The first block in a column, when no last view is recorded yet, is aligned to the parent's
     * top instead of sitting below another view.
     */
    private void addBelowLastLeftViewRule(RelativeLayout.LayoutParams params) {
        if (blocksViewHolder.lastLeftView != null) {
            params.addRule(RelativeLayout.BELOW, blocksViewHolder.lastLeftView.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    private void addBelowLastRightViewRule(RelativeLayout.LayoutParams params) {
        if (blocksViewHolder.lastRightView != null) {
            params.addRule(RelativeLayout.BELOW, blocksViewHolder.lastRightView.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    @Override
    public BlocksViewHolder getViewHolder() {
        return blocksViewHolder;
    }

    public static boolean isHintEditTextCreator(BlockCreator b) {
        return b instanceof HintEditTextBlockCreator;
    }

    /**
     * Looks only at the first select block. It counts as missing when its input value is present
     * but prints as an empty string; a null value or no select block at all counts as not missing.
     * On a miss, one error is announced through the accessibility provider.
     */
    private boolean checkMissingFields() {
        final SelectBlockCreator selectBlock = getSelectBlock();
        final boolean missingFields = selectBlock != null
                && selectBlock.getBlockInputValue() != null
                && selectBlock.getBlockInputValue().toString().isEmpty();
        if (missingFields) {
            AccessibilityAnnouncer announcer = (AccessibilityAnnouncer) AppContainer.accessibilityProvider();
            announcer.announceErrors(1);
        }
        return missingFields;
    }

    /**
     * Removes each rule listed in HomePositionRules from the block's params, so a later placeView
     * starts from no position rules instead of stacking contradictory ones.
     */
    private void cleanPositionRules(BlockCreator<?, ?, ?> blockCreator) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockCreator.viewHolder.getBlockView().getLayoutParams();
        for (HomePositionRules rules : HomePositionRules.values()) {
            params.removeRule(rules.getRelativeLayoutRuleValue());
        }
    }

    public static boolean isSelectCreator(BlockCreator b) {
        return b instanceof SelectBlockCreator;
    }

    /**
     * Failure callback for navigation: enables the view again and returns null as the Kotlin Unit
     * result.
     */
    public static Unit enableViewOnFailure(View view, Throwable throwable) {
        view.setEnabled(true);
        return null;
    }

    /**
     * Gives focus and the soft keyboard only when exactly one hint edit text block is on screen;
     * with none or with several, focus is left alone.
     */
    private void focusOnHintEditTextEventually() {
        final List<BlockCreator<?, ?, ?>> hets = getBlockCreators().stream()
                .filter(j -> isHintEditTextCreator(j))
                .collect(Collectors.toList());
        if (hets.size() == 1) {
            ((HintEditTextBlockCreator) hets.get(0)).focusEditTextAndShowSoftKeyboard();
        }
    }

    public static void handleToolbarAction(
            final BlocksFragmentView fragmentView,
            final NavigationBarAction action,
            final View view
    ) {
        fragmentView.onToolbarAction(action, view);
    }

    /**
     * Resets the shared placement state and strips the position rules from every cached block, so
     * a new placement pass starts both columns at the top with height 0.
     */
    public void clearBlocksPositionData() {
        //clean variables
        blocksViewHolder.lastLeftView = null;
        blocksViewHolder.lastRightView = null;
        blocksViewHolder.leftColumnHeight = 0;
        blocksViewHolder.rightColumnHeight = 0;
        blocksViewHolder.groupBelowPrevious = GroupBelowPrevious.NONE;

        //clean rules
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            cleanPositionRules(blockCreator);
        }
    }

    /**
     * Returns the fragment's own list, so clear, removeAll and addAll done through it change the
     * fragment's cache. Without a fragment an empty list is returned.
     */
    private List<BlockCreator<?, ?, ?>> getBlockCreators() {
        if (getNavFragment() != null) {
            return getNavFragment().blockCreators;
        }
        return Collections.emptyList();
    }

    public void removeAllBlocksFromScreen() {
        blocksViewHolder.blocksContainer.removeAllViews();
        blocksViewHolder.scroll.e();
    }

    public void unregisterBlocksFromChanges() {
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            blockCreator.unregisterFromChanges();
        }
    }

    /**
     * Every block re-runs its view setup. The blocks are only placed again when the two-column
     * resource no longer matches the mode used by the last placement, for example after the device
     * configuration changes.
     */
    public void reSetupViews() {
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            blockCreator.reSetupBlockView();
        }

        // Position data is cleared first, because placeView adds rules and heights on top of the
        // current state.
        if (isDualColumnHome != PrireRoApplication.instance.getResources().getBoolean(R.bool.has_two_home_columns)) {
            clearBlocksPositionData();
            for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
                placeView(blockCreator);
            }
            blocksViewHolder.scroll.e();
        }
    }

    private SelectBlockCreator getSelectBlock() {
        final List<BlockCreator<?, ?, ?>> sbcs = getBlockCreators().stream()
                .filter(t -> isSelectCreator(t))
                .collect(Collectors.toList());
        if (sbcs.isEmpty()) {
            return null;
        }
        return (SelectBlockCreator) sbcs.get(0);
    }

    /**
     * The missing-field check runs only while the accessibility provider is enabled; otherwise
     * navigation always proceeds. The view is disabled until navigation reports success or
     * failure, and both callbacks enable it again, so repeated taps are blocked while it runs.
     */
    private void onToolbarAction(NavigationBarAction action, View view) {
        boolean validationErrorOccurred = ((AccessibilityAnnouncer) AppContainer.accessibilityProvider()).isEnabled()
                && checkMissingFields();

        if (!validationErrorOccurred) {
            view.setEnabled(false);
            navFragment.handleNavigationAction(
                    action,
                    () -> {
                        view.setEnabled(true);
                        return null;
                    },
                    throwable -> BlocksFragmentView.enableViewOnFailure(view, (Throwable) throwable)
            );
        }
    }

    /**
     * Use BlocksViewHolder.screenMiddleView as anchor view to make current view display on the Left or Right side of the screen
     */
    private void placeView(BlockCreator<?, ?, ?> blockCreator) {
        // Chooses the column from the current heights. Example in two-column mode, starting from 0
        // and 0: a HALF block with height 2 goes left (left 2); a HALF block with height 1 goes
        // right because left is taller (right 1); a FULL block with height 1 goes below the left
        // column, and both heights become 3.
        final ViewGroup blockView = blockCreator.viewHolder.getBlockView();
        final BlockInfo.UiInfo uiInfo = blockCreator.getUiInfo();

        if (uiInfo != null) {
            final BlockInfo.UiInfo.Width blockWidth = uiInfo.getWidth();
            int itemHeightAdd = uiInfo.getHeight().getHeightMultiplier();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blockView.getLayoutParams();
            // Read on every call, so the mode recorded in isDualColumnHome is the one used by the
            // most recent placement.
            isDualColumnHome = PrireRoApplication.instance.getResources().getBoolean(R.bool.has_two_home_columns);
            if (!isDualColumnHome) {
                addFullLengthBlock(params, blockView, itemHeightAdd);
            } else {

                // A pending group from the previous block takes priority over the height
                // comparison. A HALF block joins the column of the previous block, and the flag is
                // used up by this single block.
                if (blocksViewHolder.groupBelowPrevious != GroupBelowPrevious.NONE) {
                    // Blocks must be below another block
                    if (blockWidth == BlockInfo.UiInfo.Width.FULL) {
                        //make the block in the biggest column more big if needed
                        addFullLengthBlock(params, blockView, itemHeightAdd);
                    } else {
                        // if Width HALF, add it according to groupBelowPrevious value
                        if (blocksViewHolder.groupBelowPrevious == GroupBelowPrevious.LEFT) {
                            addLeftBlock(params, blockView, itemHeightAdd);
                        } else {
                            addRightBlock(params, blockView, itemHeightAdd);
                        }
                    }
                    blocksViewHolder.groupBelowPrevious = GroupBelowPrevious.NONE;
                } else {
                    // easiest case: left and right columns have same height
                    if (blocksViewHolder.leftColumnHeight == blocksViewHolder.rightColumnHeight) {
                        if (blockWidth == BlockInfo.UiInfo.Width.FULL) {
                            addFullLengthBlock(params, blockView, itemHeightAdd);
                        } else {
                            // add HALF block type on the left column
                            addLeftBlock(params, blockView, itemHeightAdd);
                        }
                    } else if (blocksViewHolder.leftColumnHeight > blocksViewHolder.rightColumnHeight) {
                        // the column of the left is greater than the right column -> put next block on the right
                        if (blockWidth == BlockInfo.UiInfo.Width.HALF) {
                            addRightBlock(params, blockView, itemHeightAdd);
                        } else {
                            //make both columns same height if needed
                            addFullLengthBlock(params, blockView, itemHeightAdd);
                        }
                    } else if (blocksViewHolder.leftColumnHeight < blocksViewHolder.rightColumnHeight) {
                        //the column of the right is greater than the left column -> put next block on the left column
                        if (blockWidth == BlockInfo.UiInfo.Width.HALF) {
                            addLeftBlock(params, blockView, itemHeightAdd);
                        } else {
                            //make both columns same height if needed
                            addFullLengthBlock(params, blockView, itemHeightAdd);
                        }
                    }
                }
            }

            // some block types need special margin, so override again
            final BlockInfo<?, ?> blockInfo = blockCreator.getBlockInfo();
            if (blockInfo != null) {
                switch (blockInfo.getBlockType()) {
                    case BANNER_IMAGE:
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        return;
                    case SEPARATOR:
                    case TOGGLE:
                    case LIST_HEADER:
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        params.topMargin = 0;
                        params.bottomMargin = 0;
                        return;
                    default:
                        break;
                }
            }

            blockView.setLayoutParams(params);

            //prepare for next block
            if (uiInfo.isNextBlockBelowRequired()) {
                if (blockView == blocksViewHolder.lastRightView) {
                    blocksViewHolder.groupBelowPrevious = GroupBelowPrevious.RIGHT;
                } else {
                    blocksViewHolder.groupBelowPrevious = GroupBelowPrevious.LEFT;
                }
            }
        }
    }

    /**
     * Empties the container and adds the middle anchor view back before any block is placed,
     * because half-width blocks position themselves relative to its id.
     */
    private void reStartAddingBlocks() {
        blocksViewHolder.blocksContainer.removeAllViews();
        blocksViewHolder.scroll.e();
        clearBlocksPositionData();

        //add anchor view to middle of screen
        LayoutInflater layoutInflater = getFragment().getActivity().getLayoutInflater();
        blocksViewHolder.screenMiddleView = layoutInflater.inflate(R.layout.fragment_blocks_nav_middle_view, blocksViewHolder.blocksContainer, false);
        blocksViewHolder.blocksContainer.addView(blocksViewHolder.screenMiddleView);

    }

    public void clearCachedBlockCreators() {
        getBlockCreators().clear();
    }

    /**
     * A null bundle means there is no saved state, so the creators keep their current values.
     */
    public void restoreBundleValues(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;
        for (BlockCreator blockCreator : getBlockCreators()) {
            blockCreator.restoreFromBundle(savedInstanceState);
        }
    }

    /**
     * The background and enabled text color come from the contrast-mode colors when that mode is
     * on, or else from the theme node, with white as the fallback when parsing fails. Disabled
     * text is light gray, which matches the button being disabled while onToolbarAction's
     * navigation runs.
     */
    private void setupBottomToolbar(NavigationBarAction action) {
        ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
        final JsonNode node = themeHelper.getTheme().getDefault().path(StringTable.get(2881));
        int postBackgroundColor = contrastModeHelper.isEnabled()
                ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
                : themeHelper.parseColorOrDefault(Color.WHITE, node.path("background_color").asText());
        blocksViewHolder.postContainer.setBackgroundColor(postBackgroundColor);
        int textColor = contrastModeHelper.isEnabled()

                ? contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
                : themeHelper.parseColorOrDefault(Color.WHITE, node.path("title").path("font_color").asText());
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
        };
        int[] colors = new int[]{
                textColor,
                Color.LTGRAY
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        blocksViewHolder.postButton.setTextColor(colorList);
        blocksViewHolder.postButton.setText(action.getTitle());
        // The listener goes through the static handleToolbarAction with this view, and
        // onDestroyFragmentView clears it again.
        blocksViewHolder.postButton.setOnClickListener(v -> handleToolbarAction(BlocksFragmentView.this, action, v));
    }

    @Override
    public synchronized void setupViews() {
        // Without block infos nothing is rebuilt and the current screen stays as it is.
        if (getBlockInfos() == null) return;

        reStartAddingBlocks();

        final List<BlockCreator<?, ?, ?>> reusedBlockCreators = new ArrayList<>();
        final JsonNode navThemeDirectives = getNavThemeDirectives();

        // Counts up from 1 as blocks are visited, and is passed both to new creators and to reused
        // ones as their position or view id.
        int blockPosition = 0;

        for (BlockInfo<?, ?> blockInfo : getBlockInfos()) {
            blockPosition++;
            // A creator that matches the block info is reused and given the updated info;
            // otherwise a new view is created, themed, hooked to reload triggers and sized.
            BlockCreator blockCreator = getCachedBlockCreator(blockInfo);

            try {
                if (blockCreator == null) {
                    BlockCreator newBlockCreator = blockInfo
                            .getNewBlockCreator()
                            .createNewBlockView(blocksViewHolder.blocksContainer, blockPosition);

                    blockCreator = newBlockCreator
                            .withNavThemeDirectives(navThemeDirectives)
                            .registerReloadTriggers()
                            .adjustViewHeight();
                } else {
                    blockCreator = blockCreator
                            .withUpdatedBlockInfo(blockInfo)
                            .withNewViewId(blockPosition);
                }

                final BlockCreator finalCreator = blockCreator;
                // Setup and theming run through the creator's lazy data loader, so they depend on
                // when that loader calls back, while placement below happens straight away.
                blockCreator.loadLazyBlockData(() -> finalCreator
                        .setupBlockView()
                        .themeBlockView());

                placeView(blockCreator);

                // A reused view may still be attached to a parent, and Android allows only one
                // parent per view, so it is detached before being added.
                if (blockCreator.viewHolder.getBlockView().getParent() != null) {
                    ((ViewGroup) blockCreator.viewHolder.getBlockView().getParent()).removeView(blockCreator.viewHolder.getBlockView());
                }
                blocksViewHolder.blocksContainer.addView(blockCreator.viewHolder.getBlockView());

                reusedBlockCreators.add(blockCreator);



            } catch (Exception e) {
                //skip blocks with malformed data
                Timber.d(e,"Malformed block's data found for: " + blockInfo.getId());
            }
            //refresh post button
            NavigationBarAction postAction = null;
            // When several actions match the post path, the last one wins.
            for (NavigationBarAction act : navDoc.getNavigationBarActions()) {
                if (POST_ACTION.equals(act.getPath())) {
                    postAction = act;
                }
            }
            blocksViewHolder.postContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);
            if (postAction != null) {
                setupBottomToolbar(postAction);
            }
        }

        // unregister removed ones
        getBlockCreators().removeAll(reusedBlockCreators);
        for (final BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            blockCreator.unregisterFromChanges();
        }
        // keep only the creators used on screen in the cache
        getBlockCreators().clear();
        getBlockCreators().addAll(reusedBlockCreators);

        AccessibilityAnnouncer accessibility = (AccessibilityAnnouncer) AppContainer.accessibilityProvider();
        // Automatic focus on a single hint edit text is skipped while the accessibility provider
        // is enabled.
        if (!accessibility.isEnabled()) {
            focusOnHintEditTextEventually();
        }

    }

    /**
     * Linear search that returns the first cached creator matching the block info, or null when
     * none matches.
     */
    public BlockCreator<?, ?, ?> getCachedBlockCreator(BlockInfo<?, ?> blockInfo) {
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            if (blockCreator.isFromBlockInfo(blockInfo)) {
                return blockCreator;
            }
        }
        return null;
    }

    @Override
    public void onDestroyFragmentView() {
        super.onDestroyFragmentView();
        blocksViewHolder.postButton.setOnClickListener(null);
    }

    public void onVisible() {
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            blockCreator.onBlockVisible();
        }
    }

    public void onHide() {
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            blockCreator.onBlockHidden();
        }
    }

    @Override
    public void themeViews() {
        super.themeViews();
        final JsonNode navThemeDirectives = getNavThemeDirectives();
        ViewStyler.applyBackgroundStyle("view", blocksViewHolder.blocksContainer, navThemeDirectives, ContrastModeColor.Background4);
        ViewStyler.applyBackgroundStyle("view", blocksViewHolder.scroll, navThemeDirectives, null);
    }

    @Override
    public void reThemeViews() {

        final JsonNode newDirectives = getNavThemeDirectives();
        for (BlockCreator<?, ?, ?> blockCreator : getBlockCreators()) {
            blockCreator
                    .withNavThemeDirectives(newDirectives)
                    .reThemeBlockView();
        }
        themeViews();
    }

    public void setBlockInfos(List<BlockInfo<?, ?>> list) {
        blockInfos = list;
    }

    public List<BlockInfo<?, ?>> getBlockInfos() {
        return blockInfos;
    }

    public void setBlockCreators(List<BlockCreator<?, ?, ?>> blockCreators) {
        getNavFragment().blockCreators = blockCreators;
    }

    /**
     * Holds the container views plus the mutable placement state that placeView and the add
     * methods read and update for each block in order.
     */
    public class BlocksViewHolder extends NavFragmentViewHolder {
        protected final RelativeLayout blocksContainer;
        protected final StickyScrollView scroll;
        protected final MaterialButton postButton;

        protected final ViewGroup postContainer;

        private ViewGroup lastLeftView;
        private ViewGroup lastRightView;
        private View screenMiddleView;
        private int leftColumnHeight = 0;
        private int rightColumnHeight = 0;
        private GroupBelowPrevious groupBelowPrevious = GroupBelowPrevious.NONE;

        public BlocksViewHolder(final View view) {
            super(view);
            scroll = (StickyScrollView) view.findViewById(R.id.scroller);
            blocksContainer = (RelativeLayout) view.findViewById(R.id.blocks_container);
            postContainer = view.findViewById(R.id.post_container);
            postButton = view.findViewById(R.id.post_button);
        }

    }

    /**
     * Records whether the next placed block must go under the previous one, and in which column;
     * NONE means the column is chosen by comparing the two heights.
     */
    public enum GroupBelowPrevious {
        NONE, LEFT, RIGHT
    }

    /**
     * Lists the six RelativeLayout rules that the add and below methods set, so cleanPositionRules
     * can remove each of them before blocks are placed again.
     */
    public enum HomePositionRules {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        LEFT_OF(RelativeLayout.LEFT_OF),
        RIGHT_OF(RelativeLayout.RIGHT_OF),
        ALIGN_PARENT_TOP(RelativeLayout.ALIGN_PARENT_TOP),
        BELOW(RelativeLayout.BELOW);

        private final int relativeLayoutRuleValue;

        HomePositionRules(int value) {
            relativeLayoutRuleValue = value;
        }

        public int getRelativeLayoutRuleValue() {
            return relativeLayoutRuleValue;
        }
    }
}
