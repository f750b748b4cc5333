/*
 * Builds and caches the plain View that draws a divider line inside a card. setupView stores the
 * parent and runs the presenter, which calls back setBackgroundColor, setThickness and setMargin
 * to fill this object's fields. The first getView then reads those fields to create the view, size
 * it to the full width and the configured thickness, apply margins and paint it. Later getView
 * calls return the same view after detaching it from its previous parent, so setupView must come
 * before the first getView.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.g_2;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

public class DividerElementViewImpl extends CardElementImpl<DividerElementConfig> implements DividerElementContract.DividerElementView{

    private View dividerView;
    private int backgroundColor;
    private int thickness;
    private CardElementMargin cardElementMargin;

    private LinearLayout.LayoutParams dividerLayoutParams;

    /**
     * Created with this object so the presenter's callbacks land in the fields above; a
     * replacement given through setDividerPresenter only affects setupView calls made afterwards.
     */
    private DividerElementContract.DividerPresenter dividerPresenter = new DividerElementPresenterImpl(this);

    private void removeViewFromParentEventually() {
        // A View can have only one parent, so it is detached before being handed out again.
        if (dividerView.getParent() != null) {
            ((ViewGroup) dividerView.getParent()).removeView(dividerView);
        }
    }

    @Override
    public View getView() {
        if(dividerView != null) {
            // reuse dividerView, remove it from its existing parent
            removeViewFromParentEventually();
        } else { // do all the layout things
            initContainer();
            initDividerLayoutAndSetTickness();
            // Runs after the layout params exist, because it sets margins on them, and it needs
            // the margin object the presenter supplied.
            useDefaultMarginEventually();

            setDividerColor();

        }

        return dividerView;
    }

    public void initContainer() {
        Context context = parent.getContext();

        dividerView = new View(context);
        dividerView.setId(R.id.cb_divider_view);


    }

    public void initDividerLayoutAndSetTickness() {

        Context context = parent.getContext();
        // Width fills the parent; height is the thickness stored by setThickness, passed through
        // g_2.n.
        dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, g_2.n(thickness));
        dividerView.setLayoutParams(dividerLayoutParams);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setDividerColor() {
        dividerView.setBackgroundColor(backgroundColor);
    }

    public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter) {
        this.dividerPresenter = dividerPresenter;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setThickness(int thickness){
        this.thickness = thickness;
    }

    @Override
    public void setupView(View parentView) {

        this.setParent(parentView);

        dividerPresenter.setup(getCardElementConfig());

    }

    public void useDefaultMarginEventually() {
        Context context = parent.getContext();
        // With the default presenter all four sides are non-null, because it either fills missing
        // sides or builds a full margin object; each side goes through g_2.n before reaching the
        // layout params.
        dividerLayoutParams.setMargins(g_2.n(cardElementMargin.getLeftMargin()), g_2.n(cardElementMargin.getTopMargin()), g_2.n(cardElementMargin.getRightMargin()), g_2.n(cardElementMargin.getBottomMargin()));
        dividerView.setLayoutParams(dividerLayoutParams);
        }
}
