/*
 * Builds and drives a screen that shows a nav document's blocks in a staggered grid, with
 * pull-to-refresh, an optional parallax header image, a write-post or scan-lead floating button
 * and an empty-state panel. The constructor picks the column count from the orientation, installs
 * padding and refresh handling, then starts the header image load and the landscape padding pass.
 * setupViews and themeViews then configure buttons and colors from the nav doc and the contrast
 * mode. setAdapter wires the fragment's adapter and asks the fragment for the next page when the
 * last item comes into view. All views are reached through one view holder, which
 * onDestroyFragmentView detaches and sets to null, so nothing may use the holder after that call.
 */
package com.prirero.android.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.adapters.decoration.CardMarginDecoration;
import com.prirero.android.adapters.decoration.DividerDecoration;
import com.prirero.android.adapters.decoration.PaddingDecoration;
import com.prirero.android.adapters.decoration.StickyHeaderDecoration;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.domain.PrireRoRepository;
import com.prirero.android.fragments.BlocksListNavFragment;
import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.navdoc.BlocksListNavDoc;
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator;

import app.branding.ViewUtils;
import app.i18n.AndroidUtils;
import app.i18n.NetworkUtils;
import app.i18n.ViewStyler;
import app.image.ImageLoader;
import app.image.ImageLoadingListener;
import app.services.AppContainer;

import text.StringTable;


import java.util.ArrayList;
import java.util.List;

public class BlocksListFragmentView extends NavFragmentView<BlocksListNavDoc, BlocksListNavFragment> {

    /**
     * setupViews compares these paths with each navigation bar action's path to decide which
     * action drives the floating button and the post button.
     */
    public static final String SCAN_LEAD_ACTION = "actions/scan-lead";
    public static final String WRITE_POST_ACTION = "actions/compose-post";

    protected static final String TAG = BlocksListFragmentView.class.getSimpleName();
    private static final float DEFAULT_BANNER_IMAGE_RATIO = 2.0f;
    private AppBarLayout.OnOffsetChangedListener listener;
    /**
     * Starts as a single zero, so calling loadScroll before any saveScroll scrolls to position 0.
     */
    private int[] scrollPositions = new int[1];
    /**
     * Field initializers run after the superclass constructor, so getView() here sees whatever
     * that constructor set up.
     */
    private BlocksListViewHolder viewHolder = new BlocksListViewHolder(getView());
    /**
     * Kept so the scroll listener and the save and restore methods can query span positions. The
     * constructor assigns it before the view holder's recycler uses it.
     */
    private StaggeredGridLayoutManager layoutManager;
    private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();

    public BlocksListFragmentView(BlocksListNavFragment navFragment, BlocksListNavDoc doc, View view) {
        super(navFragment, doc, view);

        // The nav doc gives separate counts, for example 3 columns in landscape and 1 in portrait,
        // and the one that matches the current configuration is used.
        int columns;
        if (getNavFragment().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = getNavDoc().getLandscapeColumnCount();
        } else {
            columns = getNavDoc().getPortraitColumnCount();
        }

        layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);

        float horizontalPadding = AndroidUtils.dpToPx(doc.getListPadding().getHorizontal());
        float verticalPadding = AndroidUtils.dpToPx(doc.getListPadding().getVertical());

        // List padding from the nav doc is converted from dp to pixels and truncated to int; the
        // third value is a fixed 16dp.
        viewHolder.recyclerView.addItemDecoration(new PaddingDecoration((int) horizontalPadding, (int) verticalPadding, (int) AndroidUtils.dpToPx(16)));
        // A zero change duration makes item updates appear at once instead of cross-fading when
        // the adapter reports changes.
        viewHolder.recyclerView.getItemAnimator().setChangeDuration(0L);

        if (doc.isPullToRefreshEnabled()) {
            viewHolder.swipeRefreshLayout.setOnRefreshListener(this::handleRefresh);
        } else {
            // With pull-to-refresh off, the layout is disabled so the swipe gesture neither shows
            // the spinner nor calls handleRefresh.
            viewHolder.swipeRefreshLayout.setEnabled(false);
        }
        viewHolder.swipeRefreshLayout.setColorSchemeColors(ViewStyler.getToolbarColor());

        // Runs both here because both depend only on the nav doc and the inflated views; the
        // padding pass itself waits for the recycler's size to change.
        showParallaxHeaderImageEventually();
        updateRecyclerViewPadding();
    }


    /*
    Write post
     */

    private String generatePaxShortName() {
        // Null when there is no active event; showUserInitials then leaves the profile picture
        // unchanged.
        String paxInitials = null;
        PrireRoRepository domainManager = AppContainer.domainManagerProvider();
        if (domainManager.hasActiveEvent()) {
            paxInitials = ViewUtils.getInitials(domainManager.getActiveEvent().getRepresentationName());
        }
        return paxInitials;
    }

    private String generateProfilePictureUrl() {
        // Built from the active event's pid plus a suffix from the string table; null without an
        // active event, which setupViews treats as a reason to show initials.
        String profilePictureUrl = null;
        PrireRoRepository domainManager = AppContainer.domainManagerProvider();
        if (domainManager.hasActiveEvent()) {
            profilePictureUrl = domainManager.activeEvent.getPid() + StringTable.get(6341);
        }
        return profilePictureUrl;
    }
    // end write post


    @Override
    public BlocksListViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public void onDestroyFragmentView() {
        // Listeners are removed before the view references are set to null, because removing them
        // needs the views themselves.
        super.onDestroyFragmentView();
        viewHolder.recyclerView.setAdapter(null);
        viewHolder.recyclerView.setLayoutManager(null);
        viewHolder.recyclerView.clearOnScrollListeners();
        viewHolder.swipeRefreshLayout.setOnRefreshListener(null);
        // detach the offset listener from the app bar
        if (listener != null) {
            viewHolder.appBarLayout.removeOnOffsetChangedListener(listener);
        }
        viewHolder.postButton.setOnClickListener(null);
        viewHolder.writePostFab.setOnClickListener(null);
        viewHolder.noDataButton.setOnClickListener(null);
        viewHolder.recyclerView = null;
        viewHolder.swipeRefreshLayout = null;
        viewHolder.appBarLayout = null;
        viewHolder.postButton = null;
        viewHolder.writePostFab = null;
        viewHolder = null;
        listener = null;
    }

    /**
     * The three click helpers all hand their action to the app-script executor; the view argument
     * only matches the click listener signature.
     */
    static void onNavigationActionClick(NavigationBarAction action, View view) {
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action);
    }

    static void onPostButtonClick(NavigationBarAction action, View view) {
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action);
    }

    static void onNoDataButtonClick(AppScriptInfo appScriptInfo, View view) {
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(appScriptInfo);
    }

    static void runRefreshFromView(BlocksListFragmentView view) {
        view.handleRefresh();
    }

    private void handleRefresh() {
        // Offline, no refresh is started, so the spinner the swipe gesture turned on is stopped
        // here directly.
        if (NetworkUtils.isNetworkAvailable()) {
            getNavFragment().refreshPage();
        } else {
            viewHolder.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void themeViews() {
        super.themeViews();
        Context ctx = PrireRoApplication.instance;
        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // views that share the same background resource.
        Drawable drawable = viewHolder.newBlocksTextView.getBackground().mutate();
        drawable.setColorFilter(ViewStyler.getToolbarColor(), PorterDuff.Mode.SRC_ATOP);
        viewHolder.newBlocksTextView.setBackground(drawable);
        viewHolder.newBlocksTextView.setTextColor(ctx.getResources().getColor(android.R.color.white));
        boolean isContrastMode = contrastModeHelper.isContrastModeEnabled();

        // The meetings and leads screens get a fixed light grey background outside contrast mode;
        // parseColorOrDefault falls back to opaque white if the hex string cannot be parsed.
        if ((getNavDoc().getId().equals("nav_meetings") || getNavDoc().getId().equals("nav_leads")) && !isContrastMode) {
            viewHolder.blocksContainer.setBackgroundColor(ThemeHelper.getInstance().parseColorOrDefault(0xffffffff, "#F7F7F7"));
        } else {
            ViewStyler.applyBackgroundStyle("view", viewHolder.blocksContainer, getNavThemeDirectives(), ContrastModeColor.Background4);
        }

        if (isContrastMode) {
            viewHolder.noDataCL.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background4));
            viewHolder.noDataTitle.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1));
            viewHolder.noDataDescription.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2));
        } else {
            // Outside contrast mode the empty-state panel uses the same light grey, and its text
            // colors are left unchanged.
            viewHolder.noDataCL.setBackgroundColor(ThemeHelper.getInstance().parseColorOrDefault(0xffffffff, "#F7F7F7"));
        }

        // The empty-state button takes the navigation bar's background and title colors, in both
        // modes.
        viewHolder.noDataButton.setBackgroundTintList(ColorStateList.valueOf(themeHelper.getNavigationBackgroundColor()));
        viewHolder.noDataButton.setTextColor(themeHelper.getNavigationTitleColor());
    }

    public void invalidateAdapterDecorations() {
        if (viewHolder.recyclerView != null) {
            viewHolder.recyclerView.invalidateItemDecorations();
        }
    }

    public void setAdapter(final BlocksListRecyclerAdapter blocksListRecyclerAdapter) {

        // Each call adds another scroll listener and more decorations to the same recycler, so
        // this is meant to run once per view.
        viewHolder.recyclerView.setAdapter(blocksListRecyclerAdapter);

        viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // check if need to load more and load more.
                if (!navFragment.isBusy()) {
                    try {
                        List<BlockInfo> blocks = blocksListRecyclerAdapter.getList();

                        // findLastVisibleItemPositions fills one entry per span. If any span's
                        // last visible item is the adapter's last item, that block's next-page
                        // value is passed to loadMore. Example: with 2 spans and 20 items, an
                        // entry of 19 triggers the request.
                        int span = layoutManager.getSpanCount();
                        int[] into = new int[span];
                        layoutManager.findLastVisibleItemPositions(into);
                        for (int i = 0; i < span; i++) {
                            int lastIndex = into[i];
                            if (lastIndex == blocksListRecyclerAdapter.getItemCount() - 1) {
                                BlockInfo blockInfo = blocks.get(lastIndex);
                                if (blockInfo.getNextPage() != null) {
                                    navFragment.loadMore(blockInfo.getNextPage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    }
                }
            }
        });

        // Sticky header and card margin decorations are always added; a divider is added only when
        // the nav doc defines one.
        viewHolder.recyclerView.addItemDecoration(new StickyHeaderDecoration(blocksListRecyclerAdapter));
        viewHolder.recyclerView.addItemDecoration(new CardMarginDecoration(blocksListRecyclerAdapter));

        if (getNavDoc().getListDivider() != null) {
            viewHolder.recyclerView.addItemDecoration(new DividerDecoration(blocksListRecyclerAdapter, getNavDoc().getListDivider()));
        }
    }

    /**
     * Does nothing without a parallax header or with an empty image URL, so the header view keeps
     * its layout height.
     */
    private void showParallaxHeaderImageEventually() {
        if (navDoc.getParallaxHeader() == null) {
            return;
        }
        final BlocksListNavDoc.ParallaxHeader parallaxHeader = navDoc.getParallaxHeader();
        if (!TextUtils.isEmpty(parallaxHeader.getImageUrl())) {
            ImageLoader.displayImage(parallaxHeader.getImageUrl(), viewHolder.headerView, new ImageLoadingListener() {
                @Override
                public void onLoadingComplete(Drawable loadedDrawable) {
                    super.onLoadingComplete(loadedDrawable);
                    if (loadedDrawable != null) {
                        final Bitmap loadedBitmap = ContentHelper.drawableToBitmap(loadedDrawable.mutate());
                        if (loadedBitmap != null) {
                            // The height is capped at half the view width, or at the image's
                            // aspect height if that is smaller, but never below the current
                            // height. Example: a 1080px-wide view with a 1200x800 image gives
                            // min(720, 540) = 540; with a current height of 300, the max height
                            // becomes 540.
                            final float desiredHeight = viewHolder.headerView.getWidth() / 2.0f;
                            final float winnerDesiredHeightMax = Math.min((loadedBitmap.getHeight() * 1.0f / loadedBitmap.getWidth()) * viewHolder.headerView.getWidth(), desiredHeight);
                            final float bestDesiredHeight = Math.max(viewHolder.headerView.getHeight(), winnerDesiredHeightMax);
                            viewHolder.headerView.setMaxHeight((int) bestDesiredHeight);
                        }
                    }
                }
            });
        }
    }

    public void setAppBarExpanded(boolean expanded) {
        viewHolder.appBarLayout.setExpanded(expanded);
    }

    /**
     * The listener is remembered so onDestroyFragmentView can detach it; a second call replaces
     * the stored reference.
     */
    public void setAppBarOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        viewHolder.appBarLayout.addOnOffsetChangedListener(listener);
        this.listener = listener;
    }

    public void showNoData(Drawable noDataDrawable, String noDataTitle, String noDataDescription,
                           String noDataButtonText, AppScriptInfo noDataAction) {
        // The panel is made visible before its children are filled and animated in.
        viewHolder.noDataCL.setVisibility(View.VISIBLE);
        viewHolder.noDataImg.setImageDrawable(noDataDrawable);

        showViewWithAnimation(viewHolder.noDataImg);

        viewHolder.noDataTitle.setText(noDataTitle);
        showViewWithAnimation(viewHolder.noDataTitle);

        viewHolder.noDataDescription.setText(noDataDescription);
        showViewWithAnimation(viewHolder.noDataDescription);

        // The button appears only when both text and action are given, and then the floating
        // button is hidden. Otherwise the button's visibility is left as it was.
        if (noDataButtonText != null && noDataAction != null) {
            viewHolder.writePostFab.setVisibility(View.GONE);
            viewHolder.noDataButton.setText(noDataButtonText);
            viewHolder.noDataButton.setOnClickListener(v -> onNoDataButtonClick(noDataAction, v));
            showViewWithAnimation(viewHolder.noDataButton);
        }
    }


    public void hideNoData() {
        // Only the container is hidden; the texts, image and button keep their last values for the
        // next showNoData.
        viewHolder.noDataCL.setVisibility(View.GONE);
    }


    /**
     * Records each span's first completely visible position into scrollPositions, which holds
     * one entry per span.
     */
    public void saveScroll() {
        if (layoutManager != null) {
            scrollPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
        }
    }

    public void loadScroll() {
        if (layoutManager != null) {
            // Only the first span's saved position is restored, even when saveScroll recorded one
            // entry per span.
            layoutManager.scrollToPosition(scrollPositions[0]);
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return viewHolder.swipeRefreshLayout;
    }

    /**
     * Looks up every view once by id from the fragment layout. The fields that
     * onDestroyFragmentView sets to null are the ones not declared final.
     */
    public class BlocksListViewHolder extends NavFragmentViewHolder {
        final ViewGroup blocksContainer;
        AppBarLayout appBarLayout;
        final ImageView headerView;
        SwipeRefreshLayout swipeRefreshLayout;
        final CollapsingToolbarLayout collapsingLayout;
        public RecyclerView recyclerView;
        public final TextView newBlocksTextView;
        ViewGroup writePostContainer;
        FloatingActionButton writePostFab;
        MaterialButton postButton;
        ImageView profilePicture;
        final ImageView noDataImg;
        final TextView noDataTitle;
        final TextView noDataDescription;
        final Button noDataButton;
        final ViewGroup noDataCL;

        public BlocksListViewHolder(View fragmentView) {
            super(fragmentView);

            blocksContainer = (ViewGroup) fragmentView.findViewById(R.id.blocks_coordinator_layout);
            appBarLayout = (AppBarLayout) fragmentView.findViewById(R.id.appbar);
            headerView = (ImageView) fragmentView.findViewById(R.id.header_image);
            swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
            collapsingLayout = (CollapsingToolbarLayout) fragmentView.findViewById(R.id.collapsing_layout);
            recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rvBlocks);
            newBlocksTextView = (TextView) fragmentView.findViewById(R.id.btnNewBlocks);
            writePostContainer = (ViewGroup) fragmentView.findViewById(R.id.write_a_post_container);
            writePostFab = (FloatingActionButton) fragmentView.findViewById(R.id.write_a_post_fab);
            postButton = (MaterialButton) fragmentView.findViewById(R.id.postButton);
            profilePicture = (ImageView) fragmentView.findViewById(R.id.profile_picture);
            noDataImg = (ImageView) fragmentView.findViewById(R.id.noDataImg);
            noDataTitle = (TextView) fragmentView.findViewById(R.id.no_data_title);
            noDataDescription = (TextView) fragmentView.findViewById(R.id.no_data_description);
            noDataButton = (Button) fragmentView.findViewById(R.id.no_data_button);
            noDataCL = (ViewGroup) fragmentView.findViewById(R.id.noDataCL);
        }
    }

    private void showUserInitials() {
        String paxInitials = generatePaxShortName();
        if (paxInitials != null) {
            // The initials are drawn as a text drawable in the theme's main colors and set as the
            // background, not as the image.
            viewHolder.profilePicture.setBackground(PaxQuestionDecorator.INSTANCE.createTextWithThemeMainColors(paxInitials));
        }
    }

    private void updateRecyclerViewPadding() {
        final RecyclerView recyclerView = viewHolder.recyclerView;
        // Padding is applied only when the nav doc asks for a thin landscape column; otherwise any
        // earlier padding is cleared at once.
        if (!getNavDoc().isLandscapeColumnThin()) {
            recyclerView.setPadding(0, 0, 0, 0);
            return;
        }
        // The size at call time is the baseline; the listener acts on the first layout pass whose
        // size differs, then removes itself so it runs only once.
        final int oldW = recyclerView.getWidth();
        final int oldH = recyclerView.getHeight();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if ((recyclerView.getWidth() != oldW) || (recyclerView.getHeight() != oldH)) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The fragment may have been detached between scheduling and layout, and
                    // without an activity the display cannot be read.
                    if (getNavFragment() == null || !getNavFragment().isAdded()) {
                        return;
                    }
                    Display display = getNavFragment().getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int height = size.y;
                    // In landscape the content width is cut to recyclerWidth / (screen width /
                    // screen height), and the rest is split between both sides. Example: a
                    // 1920x1080 screen with a 1920px recycler gives 1080px of content and 420px of
                    // padding on each side.
                    if (width > height) {
                        double ratio = width / ((double) height);
                        int paddingH = (int) (recyclerView.getWidth() / ratio);
                        paddingH = (recyclerView.getWidth() - paddingH) / 2;
                        recyclerView.setPadding(paddingH, 0, paddingH, 0);
                    } else {
                        recyclerView.setPadding(0, 0, 0, 0);
                    }

                }
            }
        });
    }

    @Override
    public void setupViews() {
        // Apart from the two feed screens, the collapsing layout gets no scroll flags, so its
        // header stays in place instead of collapsing while the list scrolls.
        if (!"nav_feed".equals(getNavDoc().getId()) && !"nav_home_feed".equals(getNavDoc().getId())) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewHolder.collapsingLayout.getLayoutParams();
            params.setScrollFlags(0);
        }

        NavigationBarAction postAction = null;
        NavigationBarAction scanLeadAction = null;

        // If several actions share a path, the last one in the list wins.
        for (NavigationBarAction action : getNavDoc().getNavigationBarActions()) {
            if (WRITE_POST_ACTION.equals(action.getPath())) {
                postAction = action;
            }
            if (SCAN_LEAD_ACTION.equals(action.getPath())) {
                scanLeadAction = action;
            }
        }
        viewHolder.writePostContainer.setVisibility(postAction != null ? View.VISIBLE : View.GONE);

        // The floating button prefers the write-post action over scan-lead. When neither exists,
        // the button is GONE, so its listener with a null action cannot be reached.
        viewHolder.writePostFab.setVisibility((postAction != null || scanLeadAction != null) ? View.VISIBLE : View.GONE);
        final NavigationBarAction fabAction = postAction != null ? postAction : scanLeadAction;
        viewHolder.writePostFab.setOnClickListener(v -> onNavigationActionClick(fabAction, v));
        if (contrastModeHelper.isContrastModeEnabled()) {
            int fabBackgroundColor = contrastModeHelper.getColor(ContrastModeColor.Background3);
            viewHolder.writePostContainer.setBackgroundColor(fabBackgroundColor);
            viewHolder.writePostFab.setBackgroundTintList(ColorStateList.valueOf(fabBackgroundColor));
        } else {
            viewHolder.writePostFab.setBackgroundTintList(ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Primary)));
        }


        boolean isContrastMode = contrastModeHelper.isContrastModeEnabled();
        // Non-contrast colors come from the default theme's navigation_bar node. path() returns a
        // missing node instead of null, so absent keys reach parseColorOrDefault and fall back to
        // the given default.
        final JsonNode tabBarColors = themeHelper.getDefaultTheme().getDefault().path("navigation_bar");
        int fabBackgroundColor = isContrastMode ? contrastModeHelper.getColorOrDefault(ContrastModeColor.Primary, Color.WHITE) : themeHelper.parseColorOrDefault(-1, tabBarColors.path("background_color").asText());
        viewHolder.writePostFab.setBackgroundTintList(ColorStateList.valueOf(fabBackgroundColor));

        int fabIconColor = isContrastMode ? contrastModeHelper.getColorOrDefault(ContrastModeColor.Foreground1, Color.BLACK) : themeHelper.parseColorOrDefault(Color.WHITE, tabBarColors.path("title").path("font_color").asText());
        viewHolder.writePostFab.setImageTintList(ColorStateList.valueOf(fabIconColor));

        // Without a write-post action, the header's bottom margin is removed and the profile
        // picture and post button are not set up.
        if (postAction == null) {
            ((ViewGroup.MarginLayoutParams) viewHolder.headerView.getLayoutParams()).bottomMargin = 0;
            return;
        }

        //display profile picture, or user initials
        String profilePictureUrl = generateProfilePictureUrl();
        // Because && binds tighter than ||, initials are shown when the URL is null, or when it is
        // the no-photo image and the repository says initials should be shown.
        if (profilePictureUrl == null || profilePictureUrl.contains("icon.nophoto/file.png") && AppContainer.domainManagerProvider().shouldShowInitials()) {
            //this branch relates to 2 cases:
            //  1: no event and therefore also no profile picture available
            //  2: profile picture not available, display user initials
            showUserInitials();
        } else {
            // The image is loaded rounded; if loading fails, initials are drawn instead, so the
            // profile slot is still filled after a failed download.
            ImageLoader.loadRoundedImage(profilePictureUrl, viewHolder.profilePicture, new ImageLoadingListener() {
                @Override
                public void onLoadingFailed(Exception error) {
                    super.onLoadingFailed(error);
                    showUserInitials();
                }
            }, null, false, false, false, null, 32);
        }

        viewHolder.postButton.setText(trHelper.translate("feed.write_a_post"));
        // fabAction is the write-post action here, since this point is reached only when
        // postAction is not null.
        viewHolder.postButton.setOnClickListener(v -> onPostButtonClick(fabAction, v));
    }

}
