/*
 * Feeds the carousel's ViewPager with one page per CardBlockCreator, building and theming each
 * block view when the pager asks for that position and removing it when the page is destroyed. The
 * card height and weight set on the adapter control the pager's height and the fraction of its
 * width that each page takes.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.g_2;
import com.prirero.android.cardblock.CardBlockCreator;

import java.util.ArrayList;

public class CarouselElementPagerAdapter extends PagerAdapter {

    /**
     * The adapter's own list: the constructor copies the passed creators into it, so later changes
     * to the caller's list are not seen here.
     */
    private ArrayList<CardBlockCreator> cardBlockCreators = new ArrayList<>();

    private int cardHeight;
    private double cardWeight;

    public CarouselElementPagerAdapter(ArrayList<CardBlockCreator> cardRecyclerAdapters) {
        this.cardBlockCreators.clear();
        this.cardBlockCreators.addAll(cardRecyclerAdapters);
    }

    /**
     * Pages are keyed by their own view, because instantiateItem returns the block view itself, so
     * an identity check is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardBlockCreator cardBlockCreator = cardBlockCreators.get(position);

        cardBlockCreator.setupBlockView();
        ViewGroup blockView = cardBlockCreator.viewHolder.getBlockView();
        cardBlockCreator.themeBlockView();

        container.addView(blockView);

        // A height of 0, which is also the value before setCardHeight is called, lets the pager
        // wrap its content; any other value goes through g_2.n before it is applied to the
        // container.
        if (cardHeight != 0) {
            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, g_2.n(cardHeight)));
        } else {
            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return blockView;
    }

    @Override
    public int getCount() {
        return cardBlockCreators.size();
    }

    public void setCardHeight(int height) {
        cardHeight = height;
    }

    public void setCardWeight(double weight) {
        cardWeight = weight;
    }

    /**
     * ViewPager reads this as the fraction of its width given to each page, so the presenter's
     * default of 0.5 shows two cards side by side.
     */
    public float getPageWidth(int pos) {
        return (float) cardWeight;
    }
}
