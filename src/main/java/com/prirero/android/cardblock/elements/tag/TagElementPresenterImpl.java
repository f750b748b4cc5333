/*
 * Translates a tag list configuration into calls on the view. setup rejects a null config, then
 * pushes the title, the selectable flag, the tag list and the margin in that order. Each step
 * either enables a feature and hands over its data, or disables it, so the view only records state
 * here and builds its widgets later.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import text.StringTable;

import java.util.List;

public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {

    // Base values for the default margin
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;

    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;

    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;

    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {

        this.tagElementView = tagElementView;
    }

    /**
     * Fills the gaps in the config's own margin object in place, so the config itself is changed,
     * and the view always receives a margin with all four sides set. For example, a margin with
     * only left = 16 ends up as 16, 8, 0, 8 (left, top, right, bottom).
     */
    public void setupMargin(TagElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();

        if (cardElementMargin != null) {
            // Structure exists, just set default values for blank properties
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // No structure given, create one with default values
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        tagElementView.setMargin(cardElementMargin);
    }

    /**
     * Only toggles the view's flag; the view itself moves the selection when a tag is clicked.
     */
    public void setupSelectable(TagElementConfig config) {
        if (config.isSelectable()) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }
    }

    /**
     * A null or empty list disables the list, so the view never receives an empty list through
     * this path.
     */
    public void setupTagElements(TagElementConfig config) {
        List<TagElementImpl> tagElements = config.getTagElements();
        if (tagElements != null && !tagElements.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tagElements);
        } else {
            tagElementView.disableList();
        }
    }

    /**
     * An empty title is treated like a missing one and hides the title.
     */
    public void setupTitle(TagElementConfig config) {
        String title = config.getTitle();
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }
    }

    @Override
    public void setup(TagElementConfig config) {

        // The message text comes from the string table.
        if (config == null) {
            throw new RuntimeException(StringTable.get(3100));
        }

        setupTitle(config);

        setupSelectable(config);

        setupTagElements(config);

        setupMargin(config);
    }
}
