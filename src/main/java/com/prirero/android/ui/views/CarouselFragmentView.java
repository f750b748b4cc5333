/*
 * Shows a list of slide data maps as swipeable pages in a ViewPager, with a circle indicator
 * underneath. Each page is a CarouselPageFragment whose arguments are NavDoc mustache templates
 * rendered against that slide's values. displaySlides hands the list to the adapter and then calls
 * setPosition. setPosition stores the position on the fragment, moves the pager and has the
 * adapter show data only on the page at that position. A user swipe reaches setPosition too,
 * through the indicator's listener. The adapter keeps a position-to-fragment map, filled in
 * getItem and emptied in destroyItem, and showData reads it.
 */
package com.prirero.android.ui.views;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.viewpagerindicator.CirclePageIndicator;

import text.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.i18n.AndroidUtils;
import app.i18n.TemplateRenderer;
import app.i18n.ValueConverter;
import app.i18n.ViewStyler;
import timber.log.Timber;

public class CarouselFragmentView extends NavFragmentView<NavDoc, CarouselNavFragment> {

    /**
     * Built in the constructor before setupViews runs, because setupViews reads the pager and the
     * indicator from it.
     */
    protected CarouselViewHolder mHolder;
    private PagerAdapter mPagerAdapter;
    public CarouselFragmentView(CarouselNavFragment fragment, NavDoc navDoc, View fragmentView) {
        super(fragment, navDoc, fragmentView);

        // Must come before setupViews, which dereferences mHolder.pager and
        // mHolder.circlePageIndicator.
        mHolder = new CarouselViewHolder(fragmentView);

        setupViews();
    }

    public void displaySlides(List<Map<String, Object>> data, int position) {

        // Replaces the adapter's list rather than appending to it, so getCount becomes
        // data.size().
        mPagerAdapter.addAll(data);
        // Runs after the data is set so that the pager and the adapter see the new page count. For
        // example, displaySlides(list of 3, 2) selects the last page.
        setPosition(position);
    }

    public void setPosition(int position) {
        ((CarouselNavFragment) getFragment()).setPosition(position);
        // ViewPager dispatches onPageSelected only when the item changes, so calling this from the
        // listener with the current page does not select again.
        mHolder.pager.setCurrentItem(position);
        ((PagerAdapter) mHolder.pager.getAdapter()).showData(position);
    }

    @Override
    public NavFragmentViewHolder getViewHolder() {
        return mHolder;
    }

    @Override
    public void setupViews() {
        // Uses the child fragment manager, so the page fragments belong to this view's fragment.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());

        // The pager does not save or restore its own state. The current position is kept on the
        // fragment through setPosition instead.
        mHolder.pager.setSaveEnabled(false);
        // With clipping off, neighbouring pages can draw into the pager's padding and margin, so
        // their edges stay visible beside the current slide.
        mHolder.pager.setClipToPadding(false);
        mHolder.pager.setAdapter(mPagerAdapter);
        // themeViews runs at the end of this method and replaces this 15 px margin with 20 dp.
        mHolder.pager.setPageMargin(15);
        mHolder.pager.setClipChildren(false);

        // The page-change listener is registered on the indicator below, which forwards the
        // pager's events to it.
        mHolder.circlePageIndicator.setViewPager(mHolder.pager);
        mHolder.circlePageIndicator.setRadius(AndroidUtils.dpToPx(5.0F));
        mHolder.circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through setPosition, so the fragment's stored position and the shown
                // or hidden page data follow the user.
                setPosition(position);
            }
        });


        // Theming runs after the pager and indicator are wired, because it changes their margin,
        // size and style.
        themeViews();
    }

    @Override
    public void themeViews() {
        super.themeViews();
        JsonNode theme = getNavThemeDirectives();

        themeToolBar();

        View view = getView();

        // Applies the theme's background style to the root view, using a style key taken from the
        // string table.
        ViewStyler.applyBackgroundStyle(StringTable.get(1888), view, theme, null);

        mHolder.pager.setPageMargin((int) AndroidUtils.dpToPx(20.0F));


        //Get the screen size
        Activity activity = getFragment().getActivity();
        // Reads the default display's size in pixels; the optional pager width below is a fraction
        // of this width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        View pager = mHolder.pager;

        // Uses the theme's image_view node if there is one, and otherwise the whole theme.
        JsonNode image = ViewStyler.resolveThemeNode(theme.has("image_view") ? theme.path("image_view") : theme);


        // image_width is a fraction of the screen width. For example, "0.8" on a 1080 px wide
        // screen gives a 864 px wide pager. Without the key, the pager keeps its layout width.
        if (image.has("image_width")) {
            Float imageWidth = ValueConverter.toFloat(image.path("image_width").asText());

            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = (int) (imageWidth * width);
            pager.setLayoutParams(layoutParams);
        }
        // Styling the indicator last lets the theme override the 5 dp radius set in setupViews.
        ViewStyler.applyPageIndicatorStyle(mHolder.circlePageIndicator, theme);

    }

    public class CarouselViewHolder extends NavFragmentViewHolder {

        protected final CirclePageIndicator circlePageIndicator;
        protected final ViewGroup buttonContainer;
        protected final ViewPager pager;
        protected final ViewGroup toolbar;

        public CarouselViewHolder(View view) {
            super(view);

            this.pager = view.findViewById(R.id.pager);
            this.toolbar = view.findViewById(R.id.toolbar);
            this.buttonContainer = view.findViewById(R.id.button_container);
            this.circlePageIndicator = view.findViewById(R.id.circles_indicator);
        }
    }

    /**
     * Builds one CarouselPageFragment per slide map and tracks the live ones by position, so
     * showData can switch which page displays its data.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        protected List<Map<String, Object>> items;
        /**
         * Holds only the fragments currently created by this adapter, keyed by page position.
         */
        protected Map<Integer, CarouselPageFragment> screens;

        public PagerAdapter(FragmentManager fm) {
            // 0 is FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
            super(fm, 0);
            items = new ArrayList<Map<String, Object>>();
            screens = new HashMap<Integer, CarouselPageFragment>();
        }


        public void addAll(List<Map<String, Object>> items) {
            // Keeps the caller's list itself, so the page count follows that list.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropping the entry stops showData from calling a destroyed page.
            screens.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            Map<String, Object> item = items.get(position);

            RenderValues values = new RenderValues(item);

            // The same string-table key serves both as the argument name and as the template name,
            // like the fixed caption and img keys below.
            String templateKey = StringTable.get(4680);
            args.putString(templateKey, TemplateRenderer.renderTemplate(values,
                    getNavDoc().getMustacheTemplate(templateKey)));
            args.putString("caption_top", TemplateRenderer.renderTemplate(values,
                    getNavDoc().getMustacheTemplate("caption_top")));
            args.putString("caption_golden", TemplateRenderer.renderTemplate(values,
                    getNavDoc().getMustacheTemplate("caption_golden")));
            args.putString("caption_bottom", TemplateRenderer.renderTemplate(values,
                    getNavDoc().getMustacheTemplate("caption_bottom")));
            args.putString("img", TemplateRenderer.renderTemplate(values,
                    getNavDoc().getMustacheTemplate("img")));

            CarouselPageFragment slideFragment = new CarouselPageFragment();

            slideFragment.setArguments(args);
            slideFragment.setDirectives(getNavThemeDirectives());
            // Recorded so that showData and setPosition can reach this page later.
            screens.put(position, slideFragment);
            return slideFragment;
        }

        public void showData(int position) {
            // Hides data on every live page first. A failure on one page is logged and the loop
            // moves on to the rest.
            for (Map.Entry<Integer, CarouselPageFragment> pair : screens.entrySet()) {
                try {
                    pair.getValue().hideData();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            if (screens != null && screens.get(position) != null) {
                screens.get(position).showData();

                // Only the last page gets the tap action. For example, with 5 slides this holds at
                // position 4, since 4 + 1 == 5.
                if ((position + 1) == mPagerAdapter.getCount()) {
                    screens.get(position).addOnTapAction(getNavFragment(), getNavDoc());
                }
            }
        }
    }
}
