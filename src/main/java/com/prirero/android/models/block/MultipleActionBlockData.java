/*
 * Block data read by Jackson, in which a block carries swipe actions plus an Actions object
 * grouping every other action slot by JSON key. The inner Actions class is the action type that
 * BlockData is parameterised with, so getActions satisfies the base class's accessor with this
 * richer object. Slots are plain fields filled from matching keys, and the getters hand back the
 * stored references.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.LoadPreviousAction;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.util.ArrayList;
import java.util.List;

public class MultipleActionBlockData<C extends BlockContent> extends BlockData<C, MultipleActionBlockData<C>.Actions> {

    private static final long serialVersionUID = -646761104934668117L;

    /**
     * Stays null when the JSON has no "swipe_actions" key.
     */
    @JsonProperty("swipe_actions")
    private List<SwipeAction> swipeActions;

    @JsonProperty("actions")
    private Actions actions;

    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    /**
     * Returns the whole Actions group, or null when the JSON has no "actions" key.
     */
    @Override
    public Actions getActions() {
        return actions;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing MultipleActionBlockData,
     * which is why the type is written MultipleActionBlockData<C>.Actions.
     */
    public class Actions {

        /**
         * The two footer lists start empty, so when their keys are missing the getters return an
         * empty list rather than null; an explicit JSON null still replaces them.
         */
        @JsonProperty("footer_left")
        private List<AppScriptButton> leftActions = new ArrayList<>();

        @JsonProperty("footer_right")
        private List<AppScriptButton> rightActions = new ArrayList<>();

        @JsonProperty("links")
        private AppScriptInfo links;

        @JsonProperty("feed")
        private AppScriptInfo feed;

        /**
         * Starts as a default FeedToolbarActions, so callers get an object even when
         * "toolbar_actions" is absent; the single-object slots around it have no default and stay
         * null when absent.
         */
        @JsonProperty("toolbar_actions")
        private FeedToolbarActions feedToolbarActions = new FeedToolbarActions();

        @JsonProperty("contextual_menu")
        private FeedContextualMenu feedContextualMenu;

        @JsonProperty("attendance")
        private AppScriptInfo attendanceAction;

        @JsonProperty("autocomplete")
        private AppScriptInfo autocomplete;

        @JsonProperty("profile")
        private AppScriptInfo feedProfile;

        @JsonProperty("load_previous")
        private LoadPreviousAction loadPrevious;

        @JsonProperty("block")
        private AppScriptInfo blockAction;

        @JsonProperty("toggle")
        private AppScriptInfo toggle;

        @JsonProperty("supplementary")
        private AppScriptInfo supplementary;

        /**
         * Starts empty like the footer lists; the setter below can swap in another list.
         */
        @JsonProperty("moderator_actions")
        private List<AppScriptButton> moderatorActions = new ArrayList<>();

        public AppScriptInfo getAttendanceAction() {
            return attendanceAction;
        }

        public AppScriptInfo getAutocomplete() {
            return autocomplete;
        }

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        public AppScriptInfo getFeedAction() {
            return feed;
        }

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        public AppScriptInfo getFeedProfile() {
            return feedProfile;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        public List<AppScriptButton> getLeftActions() {
            return leftActions;
        }

        public AppScriptInfo getLinks() {
            return links;
        }

        public LoadPreviousAction getLoadPrevious() {
            return loadPrevious;
        }

        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }

        public List<AppScriptButton> getRightActions() {
            return rightActions;
        }

        public AppScriptInfo getSupplementary() {
            return supplementary;
        }

        public AppScriptInfo getToggle() {
            return toggle;
        }

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * show up through getModeratorActions.
         */
        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }
    }
}
