/*
 * Builds a card element from an optional image, side title, title and subtitle, all placed inside
 * one RelativeLayout, as the view side of a presenter pair. setupView stores the parent and passes
 * the card config to the presenter, which the constructor creates with a reference to this view.
 * The setters and enable/disable methods only store fields. The first getView call turns those
 * fields into child views, positions each one with RelativeLayout rules keyed on fixed element
 * ids, and caches the container. Later calls return the same container after detaching it from any
 * previous parent.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.branding.ViewUtils;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator;

import app.services.AppContainer;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.i18n.ScriptDispatcher;

import text.StringTable;

import org.json.JSONException;

/**
 * Implementation for the MediaText element view.
 */
public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig>
        implements MediaTextElementContract.MediaTextView {

    /**
     * Fixed child margins, each passed through g_2.n before use. Only the image's right margin (8)
     * and the top margins of the side title and subtitle (4 each) are non-zero, which leaves gaps
     * between the image and the text and between stacked text rows.
     */
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;
    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;
    private static final int SIDETEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTEXT_BOTTOM_MARGIN_DP = 0;
    private static final int SUBTEXT_LEFT_MARGIN_DP = 0;
    private static final int SUBTEXT_RIGHT_MARGIN_DP = 0;
    private static final int SUBTEXT_TOP_MARGIN_DP = 4;
    /**
     * Zero is the sentinel for no line limit, here and in TITLE_TEXT_MAX_LINES_UNLIMITED. Any
     * other max-lines value caps the text and ellipsizes its end.
     */
    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_LEFT_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * These fields are read only while getView first builds the children. A value set after that
     * point does not change a container that already exists.
     */
    private CardElementMargin cardElementMargin;
    private int backgroundColor;
    private int imageCornerRadius;
    private int imageHeight;
    private String imageSrc;
    private int imageWidth;

    private MediaTextElementPresenterImpl mediaTextPresenter;
    private RelativeLayout mainContainer;

    private String subTitle;
    private int subTitleColor;
    private int subTitleFontSize;
    private TextElementStyleType subTitleStyleType;
    private String title;
    private int titleColor;
    private int titleFontSize;
    private int titleMaxNumOfLines;
    private int subTitleMaxNumOfLines;
    private TextElementStyleType titleStyleType;

    private String sideTitle;
    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;
    private int sideTitleColor;
    private int sideTitleFontSize;
    /**
     * The switches start false, so a part appears only if its enable method runs before the first
     * getView.
     */
    private boolean isSideTitleActionEnabled;
    private boolean isImageEnabled;
    private boolean isSideTitleEnabled;
    private boolean isSubtitleEnabled;
    private boolean isTitleEnabled;
    private CardElementShape imageShape;
    private TextElementStyleType sideTitleStyleType;

    private CardElementPosition imagePosition;
    private CardElementPosition sideTitlePosition;

    /**
     * The shape and position defaults (square image, left placement) apply when nothing overrides
     * them. The presenter is created last and receives this view.
     */
    public MediaTextElementViewImpl() throws JSONException {
        super();
        imageShape = CardElementShape.SQUARE;
        sideTitlePosition = imagePosition = CardElementPosition.LEFT;
        mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    /**
     * Each add...Eventually method builds and attaches its part only when that part's switch is
     * on. getView calls them in image, side title, title, subtitle order.
     */
    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView image = initImage();
            mainContainer.addView(image);
        }
    }

    private void addSideTitleEventually() {
        if (isSideTitleEnabled) {
            TextView sideTitle = initSideTitle();
            mainContainer.addView(sideTitle);
        }
    }

    private void addSubtitleEventually() {
        if (!isSubtitleEnabled) {
            return;
        }
        TextView subTitle = initSubtitle();
        mainContainer.addView(subTitle);
    }

    private void addTitleEventually() {
        if (!isTitleEnabled) {
            return;
        }
        TextView title = initTitle();
        mainContainer.addView(title);
    }

    /**
     * Initialize the image view for {@link MediaTextElementViewImpl}
     *
     * @return image view
     */
    private ImageView initImage() {

        // parent is set during setupView, so every builder here depends on setupView having run
        // before getView.
        Context context = parent.getContext();
        ImageView image = new ImageView(context);
        image.setId(R.id.cb_media_text_image);
        image.setAdjustViewBounds(true);
        image.setCropToPadding(true);

        // True only when the config's fp type equals the table entry and imageSrc is null or
        // empty, since TextUtils.isEmpty accepts both.
        boolean shouldDisplayInitialLetter = Objects.equals(getCardElementConfig().getFpType(), StringTable.get(4166)) && TextUtils.isEmpty(imageSrc);

        // First branch: a non-circle shape with a real source. For example, SQUARE with radius 8
        // calls loadRoundedImage with 8, while radius 0 or below loads the image unrounded.
        if (imageShape != CardElementShape.CIRCLE && !shouldDisplayInitialLetter) {
            if (imageCornerRadius > 0) {
                ImageLoader.loadRoundedImage(
                        imageSrc,
                        image,
                        null, null, true, false, false, null,
                        imageCornerRadius
                );
            } else {
                // A radius of zero or less means plain square corners.
                ImageLoader.loadImage(imageSrc, image);
            }
        } else if (((imageSrc != null && imageSrc.contains("icon.nophoto/file.png")) || shouldDisplayInitialLetter)
                && AppContainer.domainManagerProvider().shouldShowInitials()) {
            // show the title's initials instead of a placeholder photo
            String initials = ViewUtils.getInitials(title);
            // The initials come from title, not from the image source, so setTitle has to run
            // before getView. The drawable is set as the background, and nothing is loaded into
            // the ImageView.
            image.setBackground(PaxQuestionDecorator.INSTANCE.createTextWithThemeMainColors(initials));
        } else {
            // Reached for a circle with an ordinary source, or when the domain manager turns
            // initials off. For example, CIRCLE with a source containing icon.nophoto/file.png but
            // shouldShowInitials false loads that placeholder itself. No rounding is requested on
            // this path.
            ImageLoader.loadImage(imageSrc, image);
        }

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(g_2.n(imageWidth), g_2.n(imageHeight));

        // CENTER adds no horizontal rule, so RelativeLayout leaves the image where it places
        // children that have no such rule. UNKNOWN and any unlisted value fall back to left
        // alignment.
        switch (imagePosition) {
            case CENTER:
                // no horizontal alignment rule
                break;
            case LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case UNKNOWN:
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }

        // The image is always pinned to the top, so the text column to its right starts level with
        // it.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(g_2.n(LEFT_IMAGE_LEFT_MARGIN_DP),
                g_2.n(LEFT_IMAGE_TOP_MARGIN_DP),
                g_2.n(LEFT_IMAGE_RIGHT_MARGIN_DP),
                g_2.n(LEFT_IMAGE_BOTTOM_MARGIN_DP));

        image.setLayoutParams(layoutParams);

        return image;
    }

    /**
     * Initialize the side title of {@link MediaTextElementViewImpl}
     *
     * @return side title textview
     */
    private TextView initSideTitle() {
        Context context = parent.getContext();
        final TextView sideTitleText = new TextView(context);
        sideTitleText.setId(R.id.cb_media_text_sidetitle);

        sideTitleText.setText(sideTitle);
        sideTitleText.setTextColor(sideTitleColor);
        sideTitleText.setTextSize(sideTitleFontSize);

        // Switching on a null enum throws, so setSideTitleFontStyle must run before getView.
        // Unlisted styles fall back to NORMAL.
        switch (sideTitleStyleType) {
            case ITALIC:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case BOLD_ITALIC:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
            default:
                sideTitleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
        }

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(g_2.n(SIDETEXT_LEFT_MARGIN_DP),
                g_2.n(SIDETEXT_TOP_MARGIN_DP),
                g_2.n(SIDETEXT_RIGHT_MARGIN_DP),
                g_2.n(SIDETEXT_BOTTOM_MARGIN_DP));

        // The side title is added before the title yet refers to the title's id. RelativeLayout
        // resolves these rules by id at layout time, so the add order does not break the
        // placement.
        if (isTitleEnabled) {
            lp.addRule(RelativeLayout.BELOW, R.id.cb_media_text_title);
        }

        // Without an image, the side title aligns to the parent's start edge instead of the
        // image's right side.
        if (isImageEnabled) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        sideTitleText.setLayoutParams(lp);

        // An enabled action needs a non-null sideTitleAction, because a click reads its path and
        // params.
        if (isSideTitleActionEnabled) {
            setActionClickListener(sideTitleText, sideTitleAction);
        }
        return sideTitleText;
    }

    /**
     * Initialize the subtitle of {@link MediaTextElementViewImpl}
     *
     * @return subtitle textview
     */
    private TextView initSubtitle() {
        Context context = parent.getContext();

        TextView subTitleText = new TextView(context);
        subTitleText.setId(R.id.cb_media_text_subtitle);

        subTitleText.setText(subTitle);
        subTitleText.setTextColor(subTitleColor);
        subTitleText.setTextSize(subTitleFontSize);
        // For example, a value of 2 shows at most two lines and ends the second with an ellipsis.
        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {
            subTitleText.setMaxLines(subTitleMaxNumOfLines);
            subTitleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // As with the side title, a null style throws here. Unlisted styles fall back to NORMAL.
        switch (subTitleStyleType) {
            case ITALIC:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case BOLD_ITALIC:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
            default:
                subTitleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
        }

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // No start alignment is added when there is no image, so the subtitle keeps
        // RelativeLayout's default horizontal placement.
        if (isImageEnabled) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
        }

        // The vertical anchor prefers the side title, then the title. With title on and side title
        // off, the subtitle sits below the title. With both on, it sits below the side title,
        // which is itself below the title. With neither on, no BELOW rule is added and the
        // subtitle is the top row.
        if (isTitleEnabled && !isSideTitleEnabled) {
            lp.addRule(RelativeLayout.BELOW, R.id.cb_media_text_title);
        } else if (isSideTitleEnabled) {
            lp.addRule(RelativeLayout.BELOW, R.id.cb_media_text_sidetitle);
        }

        lp.setMargins(g_2.n(SUBTEXT_LEFT_MARGIN_DP),
                g_2.n(SUBTEXT_TOP_MARGIN_DP),
                g_2.n(SUBTEXT_RIGHT_MARGIN_DP),
                g_2.n(SUBTEXT_BOTTOM_MARGIN_DP));
        subTitleText.setLayoutParams(lp);

        return subTitleText;
    }

    /**
     * Initialize the title of {@link MediaTextElementViewImpl}
     *
     * @return title textview
     */
    private TextView initTitle() {
        Context context = parent.getContext();
        final TextView title = new TextView(context);
        title.setId(R.id.cb_media_text_title);
        title.setText(this.title);
        title.setTextSize(titleFontSize);
        title.setTextColor(titleColor);
        // Same sentinel rule as the subtitle: 0 leaves the title unbounded.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
            title.setMaxLines(titleMaxNumOfLines);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Unlike the other two texts, an unlisted style falls back to BOLD, so the title is bold
        // unless a style says otherwise. A null style still throws.
        switch (titleStyleType) {
            case ITALIC:
                title.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
                title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case BOLD:
            default:
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // The title gets no BELOW rule, so it is the top row of the text column, beside the image
        // when there is one.
        if (isImageEnabled) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        }

        lp.setMargins(g_2.n(TEXT_LEFT_MARGIN_DP),
                g_2.n(TEXT_TOP_MARGIN_DP),
                g_2.n(TEXT_RIGHT_MARGIN_DP),
                g_2.n(TEXT_BOTTOM_MARGIN_DP));

        title.setLayoutParams(lp);

        return title;
    }

    /**
     * Builds a single runscript URI whose query is a JSON object. The path is wrapped in quotes,
     * and the params are spliced in unchanged, so getActionParams must already be JSON text. For
     * example, path a/b with params {"x":1} gives runscript?{"path":"a/b","params":{"x":1}} after
     * the scheme. The one-entry list is passed to ScriptDispatcher.executeFunctions.
     */
    private static void executeSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction action, View view) {
        List<String> actionList = new ArrayList<>();
        actionList.add("spotme://runscript?{\"path\":\"" + action.getActionPath() + "\""
                + ",\"params\":" + action.getActionParams() + "}");
        ScriptDispatcher.executeFunctions(actionList);
    }

    /**
     * remove the mainContainer view from parent if needed
     */
    private void removeViewFromParentEventually() {
        // A View can have only one parent, and adding a view that already has one throws
        // IllegalStateException. The cached container is therefore detached before it is handed
        // out again.
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Set the actions to be performed when the sidetext is clicked
     */
    private void setActionClickListener(View view, final MediaTextElementContract.MediaTextSideTitleAction
            sideTitleAction) {
        // Each click runs the action object that was captured when the listener was set.
        view.setOnClickListener(v -> executeSideTitleAction(sideTitleAction, v));
    }

    /**
     * The enable and disable methods only flip flags. They affect the output only if called before
     * the first getView, because later calls return the cached container unchanged.
     */
    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void disableSideTitle() {
        isSideTitleEnabled = false;
    }

    @Override
    public void disableSideTitleAction() {
        isSideTitleActionEnabled = false;
    }

    @Override
    public void disableSubtitle() {
        isSubtitleEnabled = false;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableImage() {
        isImageEnabled = true;
    }

    @Override
    public void enableSideTitle() {
        isSideTitleEnabled = true;
    }

    @Override
    public void enableSideTitleAction() {
        isSideTitleActionEnabled = true;
    }

    @Override
    public void enableSubtitle() {
        isSubtitleEnabled = true;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.MEDIATEXT;
    }

    @Override
    public View getView() {
        // The container is built only while mainContainer is null. Every later call reuses the
        // same tree, including its click listener and its loaded image.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            // Must come after initContainer, because it sets layout params on the mainContainer
            // that initContainer creates.
            setContainerMarginEventually();
            // The image is added first, but the text views anchor to it by id, so this order is
            // not needed for placement.
            addImageEventually();
            addSideTitleEventually();
            addTitleEventually();
            addSubtitleEventually();
        }
        return mainContainer;
    }

    /**
     * This method initiates the root container on which all elements will be added
     */
    public void initContainer() {
        // Calling this again replaces mainContainer with an empty layout. The next getView would
        // then return that empty layout, since it builds children only when mainContainer is null.
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_media_text_main_layout);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // Uses LinearLayout params that fill the parent's width and wrap the content's height.
        LinearLayout.LayoutParams containerParam =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // cardElementMargin must be set through setMargin before getView, since each side is read
        // from it here.
        containerParam.setMargins(g_2.n(cardElementMargin.getLeftMargin()),
                g_2.n(cardElementMargin.getTopMargin()),
                g_2.n(cardElementMargin.getRightMargin()),
                g_2.n(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(containerParam);
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        // Only a value above 0 selects the rounded loader in initImage.
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImagePosition(CardElementPosition imagePosition) {
        this.imagePosition = imagePosition;
    }

    @Override
    public void setImageShape(CardElementShape imageShape) {
        this.imageShape = imageShape;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        // A null or empty source can switch initImage to initials, depending on the fp type and
        // the domain manager.
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction sideTitleAction) {
        // This is captured by the side title's click listener only when the action is enabled at
        // build time.
        this.sideTitleAction = sideTitleAction;
    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {
        this.sideTitleColor = sideTitleColor;
    }

    @Override
    public void setSideTitleFontSize(int sideTitleFontSize) {
        this.sideTitleFontSize = sideTitleFontSize;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType sideTitleStyleType) {
        this.sideTitleStyleType = sideTitleStyleType;
    }

    @Override
    public void setSideTitlePosition(CardElementPosition sideTitlePosition) {
        this.sideTitlePosition = sideTitlePosition;
    }

    @Override
    public void setSubTitle(String subtitle) {
        this.subTitle = subtitle;
    }

    @Override
    public void setSubTitleColor(int subtitleColor) {
        this.subTitleColor = subtitleColor;
    }

    @Override
    public void setSubTitleFontSize(int subtitleFontSize) {
        this.subTitleFontSize = subtitleFontSize;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType subtitleStyleType) {
        this.subTitleStyleType = subtitleStyleType;
    }

    @Override
    public void setSubTitleMaxNumOfLines(int subTitleMaxNumOfLines) {
        this.subTitleMaxNumOfLines = subTitleMaxNumOfLines;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleStyleType) {
        this.titleStyleType = titleStyleType;
    }

    @Override
    public void setTitleMaxNumOfLines(int titleMaxNumOfLines) {
        // Zero keeps the title unlimited; see TITLE_TEXT_MAX_LINES_UNLIMITED.
        this.titleMaxNumOfLines = titleMaxNumOfLines;
    }

    @Override
    public void setupView(View parent) {
        // The parent is stored before the presenter setup runs with this element's config. The
        // view builders read parent's Context, so this method has to run before getView.
        setParent(parent);
        mediaTextPresenter.setup(getCardElementConfig());
    }
}
