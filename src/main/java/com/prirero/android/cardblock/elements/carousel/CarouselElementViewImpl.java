/*
 * Builds a horizontally paged carousel card element: an optional header row with a title and a
 * detail label that can be tapped, above a paged strip of child card blocks. The constructor
 * creates a presenter bound to this view, and setupView passes it the element config. The setters
 * and enable/disable methods here only store values in fields. The first getView call reads those
 * fields once and assembles the tree in a fixed order: root, margins, header container, title,
 * detail, pager, adapter. Later calls only detach and return that same tree, so every value must
 * be stored before the first getView, and changes made afterwards never reach the built views.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.ui.elements.PagerContainer;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

import app.i18n.ScriptDispatcher;

public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig> implements CarouselElementContract.CarouselElementView {

    /**
     * Shared spacing unit. It sets the gap between pages, the pager container's side padding, the
     * header insets and the space above and below each page.
     */
    private static final int PAGE_MARGIN_DP = 8;

    private static final int PAGER_LEFT_MARGIN_DP = 0;
    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;
    
    /**
     * The side padding equals the page gap. Because addPagerContainerEventually turns off clipping
     * to padding, this strip is where neighbouring pages remain visible.
     */
    private static final int PAGER_LEFT_PADDING_DP = PAGE_MARGIN_DP;
    private static final int PAGER_TOP_PADDING_DP = 0;
    private static final int PAGER_RIGHT_PADDING_DP = PAGE_MARGIN_DP;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;
    
    private static final int TITLE_LEFT_MARGIN_DP = 0;
    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = PAGE_MARGIN_DP;
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;
   
    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = PAGE_MARGIN_DP;
    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;
    
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;
    private static final int CARD_PAGE_MARGIN_TOP_DP = PAGE_MARGIN_DP;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = PAGE_MARGIN_DP;
    
    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = PAGE_MARGIN_DP;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = PAGE_MARGIN_DP;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = PAGE_MARGIN_DP;
    
    private CarouselElementContract.CarouselElementPresenter carouselPresenter;
    /**
     * Passed unchanged to the pager adapter as the card weight.
     */
    private double childWeight;
    private boolean isPagerContainerEnabled;
    private boolean isTitleEnabled;
    private boolean isDetailEnabled;
    private boolean isDetailActionEnabled;
    private String title;
    private TextElementStyleType titleFontStyle;
    private String detailLabel;
    private TextElementStyleType detailLabelFontStyle;
    private int titleFontSize;
    private int titleFontColor;
    private int detailLabelFontSize;
    private int detailLabelFontColor;
    private int backgroundColor;
    /**
     * A value above zero gives the pager a fixed height. Zero or less switches to wrap-content
     * measuring, where the pager takes the height of its tallest page.
     */
    private int childHeight;
    /**
     * Root of the built tree. It stays null until the first getView, and once it is non-null
     * getView stops rebuilding.
     */
    private RelativeLayout mainContainer;
    /**
     * Holds the title and detail labels. It stays null when neither title nor detail is enabled,
     * and the code only reads it under those flags.
     */
    private RelativeLayout titleAndDetailContainer;
    private CardElementMargin cardElementMargin;
    /**
     * setChilds replaces this reference with the caller's list, and initBlockCreators reads that
     * list when the adapter is built.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    /**
     * initBlockCreators refills this list from cardBlockInfos and clears it first, so a repeat run
     * does not append duplicate pages.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();
    private CarouselElementContract.CarouselDetailAction detailAction;

    private CarouselElementPagerAdapter carouselElementPagerAdapter;

    public CarouselElementViewImpl() {
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    /**
     * Detaches the root from whatever ViewGroup currently holds it, so the same tree can be handed
     * to a new parent. Adding a view that already has a parent throws IllegalStateException.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    @Override
    public void setupView(View retainedView) {
        // The build steps read parent.getContext(), so a parent has to be present before getView
        // runs.
        setParent(retainedView);
        CarouselElementConfig elementConfig = getCardElementConfig();
        carouselPresenter.setup(elementConfig);
    }

    private void setActionClickListener(View view, final CarouselElementContract.CarouselDetailAction actionUrl) {
        // On each click, builds a single script call from the action's path and params and hands
        // it to ScriptDispatcher. The action object is captured when the listener is attached, so
        // detailAction must be non-null whenever the detail action is enabled.
        view.setOnClickListener(v -> {
            List<String> onClickFunctionList = new ArrayList<>();
            // The call string is a fixed table prefix, then the action path, a closing quote and a
            // params key, then the raw params value and a closing brace.
            onClickFunctionList.add(StringTable.get(4639) + actionUrl.getActionPath() + "\",\"params\":"
                    + actionUrl.getActionParams() + "}");
            ScriptDispatcher.executeFunctions(onClickFunctionList);
        });
    }

    @Override
    public void enablePagerContainer() {
        isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        isPagerContainerEnabled = false;
    }
    
    @Override
    public void enableDetailAction() {
        isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        isDetailActionEnabled = false;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void disableDetail() {
        isDetailEnabled = false;
    }

    @Override
    public void enableDetail() {
        isDetailEnabled = true;
    }

    @Override
    public View getView() {
        // Rebuilds only when no root exists. The step order matters: the header container must
        // exist before the title and detail are added to it, and the pager must already be in the
        // tree before setAdapterEventually looks it up by id.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            // Dereferences cardElementMargin, so setMargin must have been called before the first
            // getView.
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }
    
    /**
     * The main container is the parent of everything
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        // These ids, and the ones set below, let RelativeLayout siblings anchor to each other and
        // let setAdapterEventually find the pager by id.
        mainContainer.setId(R.id.cb_carousel_container);
        mainContainer.setBackgroundColor(backgroundColor);
    }
    
    /**
     * Sets the container margin.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses full width and content height, and applies the four configured margins after
        // passing each through g_2.n.
        layoutParams.setMargins(g_2.n(cardElementMargin.getLeftMargin()),
                g_2.n(cardElementMargin.getTopMargin()),
                g_2.n(cardElementMargin.getRightMargin()),
                g_2.n(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }
    /**
     * Adds a container holding the title and the detail together, on top of the main container.
     * It is only added when the title or the detail is enabled.
     */
    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // The title and the detail are both added into this container, so it is created when
        // either flag is on. With both flags off, neither addTitleEventually nor
        // addDetailEventually touches the null field.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the top of the root, so the pager can be placed below it by id.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(g_2.n(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP), g_2.n(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    g_2.n(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP), g_2.n(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));
            titleAndDetailContainer.setLayoutParams(layoutParams);
            mainContainer.addView(titleAndDetailContainer);
        }
    }
    
    /**
     * Creates the title label if necessary.
     */
    public void addTitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled) {
            TextView titleLabel = new TextView(context);
            titleLabel.setId(R.id.cb_carousel_title);
            titleLabel.setTextColor(titleFontColor);
            titleLabel.setTextSize(titleFontSize);
            titleLabel.setSingleLine(true);
            titleLabel.setEllipsize(TextUtils.TruncateAt.END);
            // Switching on a null enum throws NullPointerException, so titleFontStyle must be set
            // whenever the title is enabled. The default branch covers BOLD and every other
            // unlisted value, which makes bold the title's fallback.
            switch (titleFontStyle) {
                case NORMAL:
                    titleLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case ITALIC:
                    titleLabel.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
            }
            // Left-aligned, and to the left of the detail label when that is enabled
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(g_2.n(TITLE_LEFT_MARGIN_DP), g_2.n(TITLE_TOP_MARGIN_DP),
                    g_2.n(TITLE_RIGHT_MARGIN_DP), g_2.n(TITLE_BOTTOM_MARGIN_DP));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Keeps the single-line, end-ellipsized title from running under the right-aligned
            // detail, so a long title is cut at the detail's left edge. RelativeLayout resolves
            // anchors by id at layout time, so it does not matter that the detail is added after
            // the title.
            if (isDetailEnabled) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }
            titleLabel.setLayoutParams(layoutParams);
            titleLabel.setText(title);
            titleAndDetailContainer.addView(titleLabel);
        }
    }
    
    /**
     * Creates the detail label if necessary.
     */
    public void addDetailEventually() {
        Context context = parent.getContext();
        if (isDetailEnabled) {
            TextView detailLabel = new TextView(context);
            detailLabel.setId(R.id.cb_carousel_detail_lable);
            detailLabel.setTextSize(detailLabelFontSize);
            detailLabel.setSingleLine(true);
            // The same non-null rule applies here. Unlisted values, including NORMAL, fall back to
            // a normal weight, which is the reverse of the title's bold fallback.
            switch (detailLabelFontStyle) {
                case BOLD:
                    detailLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    detailLabel.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    detailLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }
            // Right-aligned and vertically centered in the title and detail container
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(g_2.n(DETAIL_LABEL_LEFT_MARGIN_DP), g_2.n(DETAIL_LABEL_TOP_MARGIN_DP),
                    g_2.n(DETAIL_LABEL_RIGHT_MARGIN_DP), g_2.n(DETAIL_LABEL_BOTTOM_MARGIN_DP));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            detailLabel.setLayoutParams(layoutParams);
            // The local TextView shadows the field name, so this.detailLabel is needed to reach
            // the stored string.
            detailLabel.setText(this.detailLabel);
            detailLabel.setTextColor(detailLabelFontColor);
            // The click handler is attached only when the detail action is enabled. Without it,
            // the label is plain text.
            if (isDetailActionEnabled) {
                setActionClickListener(detailLabel, detailAction);
            }
            titleAndDetailContainer.addView(detailLabel);
        }
    }
    
    /**
     * Creates the pager container and its view pager if enabled.
     */
    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainer pagerContainer = new PagerContainer(context);
            pagerContainer.setId(R.id.cb_carousel_pager_container);
            RelativeLayout.LayoutParams layoutParams;
            // Example: with childHeight 200, the container height is g_2.n(200), and the pager
            // fills it with wrap measuring turned off. With childHeight 0, both use wrap content,
            // and the pager sizes itself to its tallest page.
            if (childHeight > 0) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, g_2.n(childHeight));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // Anchors below the header container by the id set in
            // addTitleAndDetailContainerEventually.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);
            layoutParams.setMargins(g_2.n(PAGER_LEFT_MARGIN_DP), g_2.n(PAGER_TOP_MARGIN_DP),
                    g_2.n(PAGER_RIGHT_MARGIN_DP), g_2.n(PAGER_BOTTOM_MARGIN_DP));
            pagerContainer.setLayoutParams(layoutParams);
            // Together with setClipChildren(false) on the pager in setAdapterEventually, this lets
            // pages outside the pager's bounds draw into the side padding, so neighbouring pages
            // show at each edge.
            pagerContainer.setClipToPadding(false);
            pagerContainer.setPadding(g_2.n(PAGER_LEFT_PADDING_DP), g_2.n(PAGER_TOP_PADDING_DP),
                    g_2.n(PAGER_RIGHT_PADDING_DP), g_2.n(PAGER_BOTTOM_PADDING_DP));
            WrapContentHeightViewPager viewPager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams pagerLayoutParams;
            if (childHeight > 0) {
                viewPager.disableHeightWrapContent();
                pagerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                viewPager.enableHeightWrapContent();
                pagerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            viewPager.setId(R.id.cb_carousel_view_pager);
            pagerLayoutParams.setMargins(g_2.n(CARD_PAGE_MARGIN_LEFT_DP), g_2.n(CARD_PAGE_MARGIN_TOP_DP),
                    g_2.n(CARD_PAGE_MARGIN_RIGHT_DP), g_2.n(CARD_PAGE_MARGIN_BOTTOM_DP));
            viewPager.setLayoutParams(pagerLayoutParams);
            pagerContainer.setViewPager(viewPager);
            pagerContainer.addView(viewPager);
            mainContainer.addView(pagerContainer);
        }
    }

    public void setAdapterEventually() {
        // The pager is looked up by id instead of kept in a field. It is null when the pager
        // container is disabled, which is why both conditions are checked.
        ViewPager pager = (ViewPager) mainContainer.findViewById(R.id.cb_carousel_view_pager);
        if (isPagerContainerEnabled && pager != null) {
            // initBlockCreators calls getView, which finds mainContainer already set and returns
            // the tree being built instead of starting a second build.
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            pager.setAdapter(carouselElementPagerAdapter);
            // Setting the limit to the page count keeps every page instantiated, so swiping never
            // rebuilds a page and wrap measuring sees all pages. ViewPager raises values below 1
            // to 1, so an empty or single-page carousel gets a limit of 1.
            pager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            // The gap between pages matches the side padding, so a peeking neighbour sits one gap
            // away from the current page.
            pager.setPageMargin(g_2.n(PAGE_MARGIN_DP));
            pager.setClipChildren(false);
        }
    }


    @Override
    public void setChildWeight(double weight) {
        this.childWeight = weight;
    }

    @Override
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }


    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setDetailLabel(String labelValue) {
        this.detailLabel = labelValue;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType headingLevel) {
        this.detailLabelFontStyle = headingLevel;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setTitleColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    @Override
    public void setTitleFontSize(int titleSize) {
        titleFontSize = titleSize;
    }

    @Override
    public void setDetailLabelFontSize(int labelSize) {
        detailLabelFontSize = labelSize;
    }

    @Override
    public void setDetailLabelColor(int detailLabelFontColor) {
        this.detailLabelFontColor = detailLabelFontColor;
    }

    @Override
    public void setChilds(List<CardBlockInfo> carouselChilds) {
        cardBlockInfos = carouselChilds;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction detailAction) {
        this.detailAction = detailAction;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        cardElementMargin = margin;
    }

    public void initBlockCreators() {
        // Clearing first makes the list match cardBlockInfos exactly, even if this method runs
        // more than once.
        blockCreators.clear();
        // During a build the root has no parent yet, so getView's detach step does nothing here
        // and only the root's context is used.
        LayoutInflater layoutInflater = LayoutInflater.from(getView().getContext());
        for (BlockInfo cardBlockInfo : cardBlockInfos) {
            // Inflated without a root, so the layout_ attributes on block_card's root are not
            // applied at this point.
            ViewGroup blockContainer = (ViewGroup) layoutInflater.inflate(R.layout.block_card, null);
            // Each child gets a fresh block creator, built into its own container under a
            // generated id so that ids do not collide across pages. The creator is then updated
            // with the same info and cast to CardBlockCreator.
            CardBlockCreator blockCreator = (CardBlockCreator) cardBlockInfo.getNewBlockCreator()
                    .createNewBlockView(blockContainer, View.generateViewId())
                    .withUpdatedBlockInfo(cardBlockInfo);
            blockCreators.add(blockCreator);
        }
    }
}
