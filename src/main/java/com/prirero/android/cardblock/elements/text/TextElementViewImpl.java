/*
 * Holds the values the presenter pushes in and, on the first getView, builds a vertical
 * LinearLayout with margins that holds a styled TextView when text is enabled. setupView must come
 * first: it stores the parent, whose context is used for building, and runs the presenter, which
 * fills the fields read during building. Later getView calls return the same container after
 * detaching it from its current parent, without rebuilding. Values set after the first build
 * therefore never reach the widgets.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig> implements TextElementContract.TextElementView {

    private boolean isTextEnabled;

    private int backgroundColor;
    private String text;
    private int textSizeSp;
    private TextElementStyleType textElementStyleType;
    private int textColor;
    private CardElementPosition textPosition;
    private CardElementMargin cardElementMargin;

    /**
     * Zero, the initial value, means no line limit is applied to the TextView.
     */
    private int maxNumOfLines;

    private LinearLayout mainContainer;

    /**
     * Created in the constructor with this view, so the presenter's setters write into this
     * instance's fields.
     */
    private TextElementPresenterImpl textPresenter;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementViewImpl() {
        textPresenter = new TextElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // Reuse path: the built container is only detached and returned again.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            // The margin step uses the presenter-supplied margin object, so setupView must already
            // have run.
            setContainerMarginEventually();

            addTextEventually();

        }
        return mainContainer;
    }

    @Override
    public void setupView(View parent) {
        // The parent is stored before the presenter runs, because building later reads
        // parent.getContext().
        setParent(parent);
        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setSize(int sizeSp) {
        this.textSizeSp = sizeSp;
    }

    @Override
    public void setStyle(TextElementStyleType style) {
        this.textElementStyleType = style;
    }

    @Override
    public void setColor(int color) {
        this.textColor = color;
    }

    @Override
    public void setAlignment(CardElementPosition alignment) {
        this.textPosition = alignment;
    }

    @Override
    public void setMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void enableText() {
        isTextEnabled = true;
    }

    /**
     * Needs initContainer to have created mainContainer and the presenter to have filled the
     * fields below. If text is disabled the container stays empty.
     */
    public void addTextEventually() {
        Context context = parent.getContext();
        TextView text;

        if (isTextEnabled) {
            // Create text
            text = new TextView(context);
            text.setId(R.id.cb_text_text);
            text.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            text.setText(this.text);
            // TextView.setTextSize(float) interprets the value as sp, which matches the
            // presenter's sp default.
            text.setTextSize(this.textSizeSp);
            text.setTextColor(this.textColor);
            // A positive limit also turns on end ellipsizing, so clipped text ends with an
            // ellipsis.
            if (maxNumOfLines > 0) {
                text.setMaxLines(maxNumOfLines);
                text.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Maps the style enum onto Typeface style flags on the default typeface. Any other
            // value is drawn as normal.
            switch (this.textElementStyleType) {
                case BOLD:
                    text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    text.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    text.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    text.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // LEFT and RIGHT map to START and END, so alignment follows the layout direction in
            // right-to-left locales.
            switch (this.textPosition) {
                case LEFT:
                    text.setGravity(Gravity.START);
                    break;
                case CENTER:
                    text.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    text.setGravity(Gravity.END);
                    break;
                default:
                    text.setGravity(Gravity.START);
                    break;
            }

            mainContainer.addView(text);
        }
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    public void initContainer() {
        Context context = parent.getContext();

        // Container
        mainContainer = new LinearLayout(context);
        // The container is vertical, so the single TextView stacks at the top.
        this.mainContainer.setId(R.id.cb_text_container);

        this.mainContainer.setOrientation(LinearLayout.VERTICAL);

    }

    public void setContainerMarginEventually() {
        // Container margin
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes pixel values, and each side from cardElementMargin is passed through
        // g_2.n first. The sides are unboxed here, which relies on the presenter always filling
        // all four.
        containerLayoutParams.setMargins(
                g_2.n(cardElementMargin.getLeftMargin()),
                g_2.n(cardElementMargin.getTopMargin()),
                g_2.n(cardElementMargin.getRightMargin()),
                g_2.n(cardElementMargin.getBottomMargin())
        );
        this.mainContainer.setLayoutParams(containerLayoutParams);
    }

    /**
     * Android refuses to add a view that already has a parent, so the cached container is removed
     * from its old parent before being handed out again.
     */
    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }
}
