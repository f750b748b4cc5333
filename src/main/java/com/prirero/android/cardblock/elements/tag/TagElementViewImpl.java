/*
 * Renders a tag list as an optional bold title above a horizontally scrolling row of chip-styled
 * tags. setupView stores the parent and runs the presenter, which sets the flags, title, list and
 * margin fields here. getView then builds the widget tree once from those fields and returns the
 * same container on later calls. Clicking a tag that has an action runs its script, moves the
 * selection when selection is enabled, and recolours every tag from its selected flag.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;

import text.StringTable;

import app.i18n.ScriptDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {

    /**
     * The stroke and fill defaults share one colour, so a selected tag without its own colour
     * shows as a solid chip, and an unselected one as an outline of that colour.
     */
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";

    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";

    public static final String DEFAULT_TITLE_COLOR = "#808080";

    /**
     * Fill for every unselected tag, which leaves only the outline visible.
     */
    private static final String TRANSPARENT_COLOR = "#00000000";

    // Default tags layout padding values
    private static final int TAGS_LIST_HORIZONTAL_PADDING = 4;

    // Default base horizontal scroll view margin values
    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;

    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;

    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;

    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;

    // Default base title view margin values
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;

    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;

    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;

    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    // Default base horizontal list padding values
    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;

    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;

    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;

    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;

    // Default base horizontal scroll view margin values if there is no title
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;

    /**
     * Set by the presenter, which always fills all four sides; it is read once, in
     * setContainerMarginEventually.
     */
    private CardElementMargin cardElementMargin;

    /**
     * Maps each tag's data to its chip in insertion order, so the chips follow the order of the
     * config list. Keys use object identity because TagElementImpl does not override equals or
     * hashCode, so two tags with identical fields stay separate entries.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();

    private RelativeLayout mainContainer;

    /**
     * The three flags start false and are changed only by the presenter's enable and disable calls
     * during setupView.
     */
    private boolean isListEnabled;

    private boolean isSelectable;

    private boolean isTitleEnabled;

    private String title;

    /**
     * Left null when the presenter disables the list. It is read only while building the list or
     * on a click, and both need the list enabled.
     */
    private List<TagElementImpl> tagElements;

    private HorizontalScrollView horizontalScrollView;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    private TagElementPresenterImpl tagElementPresenter;

    public TagElementViewImpl() {

        // The presenter calls back into this instance, so it can be created before the parent or
        // the config exist.
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    /**
     * Enforces a single selection after each click: every tag is cleared, then the clicked one is
     * set. With tags A (selected) and B, a click on B leaves only B selected. When selection is
     * disabled, the flags keep whatever the JSON gave them.
     */
    private void changeSelectableStatus(TagElementImpl tagElementClicked) {
        if (isSelectable) {
            for (TagElementImpl tagElement : tagElements) {
                tagElement.selected(false);
            }
            tagElementClicked.selected(true);
        }
    }

    /**
     * Fills tagsMap through initTagsMap, then builds the row as a leading spacer, the chips in map
     * order and a trailing spacer of the same width. The spacers stretch to the row's height.
     */
    private LinearLayout initList() {
        Context context = parent.getContext();

        // Creating horizontal LinearLayout to contain tags
        LinearLayout horizontalList = new LinearLayout(context);
        horizontalList.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams tagsListLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalList.setLayoutParams(tagsListLayoutParams);
        horizontalList.setPadding(
                g_2.n(HORIZONTAL_LIST_LEFT_PADDING), g_2.n(HORIZONTAL_LIST_TOP_PADDING),
                g_2.n(HORIZONTAL_LIST_RIGHT_PADDING), g_2.n(HORIZONTAL_LIST_BOTTOM_PADDING)
        );

        // Init the tags view and map
        initTagsMap();

        // Setting padding missing space to horizontalList
        View leadingSpace = new View(context);
        leadingSpace.setLayoutParams(new LinearLayout.LayoutParams(g_2.n(TAGS_LIST_HORIZONTAL_PADDING), LinearLayout.LayoutParams.MATCH_PARENT));
        horizontalList.addView(leadingSpace);

        // Adding tags to horizontalList
        for (TagView tagView : tagsMap.values()) {
            horizontalList.addView(tagView);
        }

        // Trailing space uses the same padding width as the leading space
        View trailingSpace = new View(context);
        trailingSpace
                .setLayoutParams(new LinearLayout.LayoutParams(g_2.n(TAGS_LIST_HORIZONTAL_PADDING), LinearLayout.LayoutParams.MATCH_PARENT));
        horizontalList.addView(trailingSpace);

        return horizontalList;
    }

    /**
     * Creates one chip per tag in list order, coloured from the tag's current selected flag. Only
     * tags with an action get a click listener, so a tag without one neither runs a script nor
     * changes the selection.
     */
    private void initTagsMap() {
        Context context = parent.getContext();
        for (TagElementImpl tagElement : tagElements) {
            TagView tagView = new TagView(context);
            tagView.setText(tagElement.getLabel());

            setTagBackgroundAndStrokeColor(tagView, tagElement);
            setTagAction(tagView, tagElement);
            tagsMap.put(tagElement, tagView);
        }
    }

    /**
     * The id set here is the one that the scroll view's BELOW rule in initContainer refers to.
     * RelativeLayout resolves that rule even though the title is added after the scroll view. The
     * title colour string comes from the string table.
     */
    private TextView initTitle() {
        Context context = parent.getContext();

        // Creating title TextView
        TextView titleTextView = new TextView(context);
        titleTextView.setId(R.id.cb_tag_list_title);
        titleTextView.setText(title);
        titleTextView.setTextColor(themeHelper.parseColorOrNull(StringTable.get(7401)));
        titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleTextViewLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleTextViewLayoutParams.setMargins(
                g_2.n(TITLE_TEXT_LEFT_MARGIN_DP), g_2.n(TITLE_TEXT_TOP_MARGIN_DP),
                g_2.n(TITLE_TEXT_RIGHT_MARGIN_DP), g_2.n(TITLE_TEXT_BOTTOM_MARGIN_DP)
        );
        titleTextView.setLayoutParams(titleTextViewLayoutParams);

        return titleTextView;
    }

    /**
     * Runs the script first, then updates the selection, then recolours every chip, because moving
     * the selection changes the previously selected chip as well as the clicked one.
     */
    private void onActionClicked(ActionElementImpl action, TagElementImpl tagClicked, View view) {
        runScript(action);
        changeSelectableStatus(tagClicked);
        updateTagsBackgroundColor();
    }

    /**
     * A view can have only one parent, so the cached container is detached before getView hands it
     * out again; otherwise adding it to a new parent would throw.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Builds a single runscript URI whose query is JSON: the path is quoted and the params are
     * inserted as raw text. For path a/b and params {"x":1}, the query reads
     * {"path":"a/b","params":{"x":1}}, and null params become the text null.
     */
    private void runScript(ActionElementImpl action) {
        List<String> functionList = new ArrayList<>();

        functionList.add(
                "spotme://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}");
        ScriptDispatcher.executeFunctions(functionList);
    }

    private void setTagAction(TagView tagView, TagElementImpl tagElement) {
        ActionElementImpl action = tagElement.getAction();
        if (action != null) {
            setActionClickListener(tagView, tagElement, action);
        }
    }

    /**
     * A selected chip uses the selected text colour, with the tag's colour for both fill and
     * stroke. An unselected chip uses the default text colour, a transparent fill and the tag's
     * colour as stroke. A null or empty tag colour falls back to the default constants, which are
     * also passed as the alternative when a non-empty colour is parsed.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tagElement) {
        String tagBackgroundColor = tagElement.getBackgroundColor();

        if (tagElement.isSelected()) {
            tagView.setTextColor(themeHelper.parseColorOrNull(tagElement.getTextSelectedColor()));

            if (tagBackgroundColor != null && !tagBackgroundColor.isEmpty()) {
                tagView.setTagBackgroundColor(
                        themeHelper.parseColorOrDefault(Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR), tagBackgroundColor));
                tagView.setTagStrokeColor(
                        themeHelper.parseColorOrDefault(Color.parseColor(DEFAULT_TAG_STROKE_COLOR), tagBackgroundColor));
            } else {
                tagView.setTagBackgroundColor(themeHelper.parseColorOrNull(DEFAULT_TAG_BACKGROUND_COLOR));
                tagView.setTagStrokeColor(themeHelper.parseColorOrNull(DEFAULT_TAG_STROKE_COLOR));
            }
        } else {
            tagView.setTextColor(themeHelper.parseColorOrNull(tagElement.getTextDefaultColor()));
            tagView.setTagBackgroundColor(themeHelper.parseColorOrNull(TRANSPARENT_COLOR));

            if (tagBackgroundColor != null && !tagBackgroundColor.isEmpty()) {
                tagView.setTagStrokeColor(
                        themeHelper.parseColorOrDefault(Color.parseColor(DEFAULT_TAG_STROKE_COLOR), tagBackgroundColor));
            } else {
                tagView.setTagStrokeColor(themeHelper.parseColorOrNull(DEFAULT_TAG_STROKE_COLOR));
            }
        }
    }

    /**
     * Used when there is no title. It replaces the scroll view's params with ones that have no top
     * margin and no BELOW rule, so the row sits at the container's top instead of leaving the gap
     * used under a title.
     */
    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();

        // Creating the horizontal list main view LayoutParams
        ViewGroup.MarginLayoutParams horizontalListLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        horizontalListLayoutParams.setMargins(
                g_2.n(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                g_2.n(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP), // Remove top margin
                g_2.n(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                g_2.n(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP)
        );
        horizontalScrollView.setLayoutParams(horizontalListLayoutParams);
    }

    /**
     * Reapplies colours to every chip from its tag's selected flag, so a chip whose flag was
     * cleared goes back to the outline style.
     */
    private void updateTagsBackgroundColor() {
        for (TagElementImpl tagElement : tagsMap.keySet()) {
            setTagBackgroundAndStrokeColor(tagsMap.get(tagElement), tagElement);
        }
    }

    /**
     * When the list is disabled, the scroll view stays in the container but remains empty.
     */
    public void addElementsEventually() {
        if (isListEnabled) {
            LinearLayout horizontalMainListLayout = initList();
            horizontalScrollView.addView(horizontalMainListLayout);
        }
    }

    /**
     * Either adds the title or, when there is none, removes the scroll view's top margin; both
     * paths need initContainer to have run.
     */
    public void addTitleEventually() {
        if (isTitleEnabled) {
            TextView titleTextView = initTitle();
            mainContainer.addView(titleTextView);
        } else {
            updateHorizontalScrollViewMargin();
        }
    }

    @Override
    public void disableList() {
        isListEnabled = false;
    }

    @Override
    public void disableSelectable() {
        isSelectable = false;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableList() {
        isListEnabled = true;
    }

    @Override
    public void enableSelectable() {
        isSelectable = true;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    /**
     * Builds the tree only on the first call; later calls return the same container, detached from
     * its old parent, so config changes made after the first build are not shown. initContainer
     * must run before the margin, title and list steps because they all use the views it creates,
     * and setupView must have run so that the parent and the presenter's fields are set.
     */
    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();

            addTitleEventually();
            addElementsEventually();
        }

        return mainContainer;
    }

    /**
     * Creates the container and the scroll view, which has a top gap and a BELOW rule for the
     * title that initTitle may or may not supply later.
     */
    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);

        // Creating the horizontal list wrapper ScrollView
        horizontalScrollView = new HorizontalScrollView(context);
        RelativeLayout.LayoutParams horizontalListLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        horizontalListLayoutParams.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        horizontalListLayoutParams.setMargins(
                g_2.n(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                g_2.n(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                g_2.n(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                g_2.n(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP)
        );
        horizontalScrollView.setLayoutParams(horizontalListLayoutParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);

        mainContainer.addView(horizontalScrollView);
    }

    /**
     * The lambda captures this tag and its action, so each chip reports its own tag when clicked.
     */
    public void setActionClickListener(TagView tagView, TagElementImpl tagElement, ActionElementImpl action) {
        tagView.setOnClickListener(view -> onActionClicked(action, tagElement, view));
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();

        // The container gets LinearLayout params, and the cast below holds because they extend
        // MarginLayoutParams. Each margin side is unboxed here, which relies on the presenter
        // having filled every null side.
        ViewGroup.LayoutParams mainScrollViewContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ((ViewGroup.MarginLayoutParams) mainScrollViewContainerLayoutParams).setMargins(
                g_2.n(cardElementMargin.getLeftMargin()),
                g_2.n(cardElementMargin.getTopMargin()),
                g_2.n(cardElementMargin.getRightMargin()),
                g_2.n(cardElementMargin.getBottomMargin())
        );

        mainContainer.setLayoutParams(mainScrollViewContainerLayoutParams);
    }

    @Override
    public void setList(List<TagElementImpl> tagElements) {
        this.tagElements = tagElements;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must be called before getView: it sets the parent that supplies the Context and lets the
     * presenter fill this view's state from the card's config.
     */
    @Override
    public void setupView(View parent) {
        setParent(parent);
        tagElementPresenter.setup(getCardElementConfig());
    }

    /**
     * Ignored; tag colours come only from each tag's own data.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
    }
}
