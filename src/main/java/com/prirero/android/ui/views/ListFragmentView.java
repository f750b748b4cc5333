/*
 * Shows a navigation document as a vertical list or grid in a RecyclerView, and swaps in
 * placeholder panels when there is no content or no filter match. The constructor picks the layout
 * manager first, and a later setAdapter call picks the adapter and any sticky header decoration
 * from the document's decoration type. Filtering, debounced search and header-section filters all
 * go through the adapter and clear the header cache. The nav fragment owns the header filter bar
 * and runs the row and placeholder events.
 */
package com.prirero.android.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.NullNode;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter;
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter;
import com.prirero.android.fragments.ListNavFragment;
import com.prirero.android.fragments.NavFragment.DecorationType;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.LinkedList;
import java.util.Set;

import app.services.AppContainer;

import stickyheader.StickyHeaderAdapter;
import stickyheader.StickyHeaderDecoration;

import app.i18n.ViewStyler;

import text.StringTable;

public class ListFragmentView extends FilterableFragmentView<DecoratedNavDoc, ListNavFragment> {

    /**
     * Grid column counts, chosen in initListOrGridLayout by the application's tablet check; list
     * layouts ignore them.
     */
    private static final int GRID_NUMBER_OF_COLUMNS_TABLET = 3;
    private static final int GRID_NUMBER_OF_COLUMNS_PHONE = 2;

    /**
     * Created with the view, so its messages are handled on the looper of the thread that built
     * it; onSearch queues delayed messages on it.
     */
    protected final SearchHandler searchHandler = new SearchHandler();
    protected static final String TAG = "EnumFragmentView";
    protected ListViewHolder listViewHolder;
    /**
     * Same document passed to the superclass; initListOrGridLayout may overwrite its decoration
     * type.
     */
    private DecoratedNavDoc navDoc;
    /**
     * Stays null until setAdapter runs, so filtering, searching, header filters and row clicks all
     * need setAdapter called first.
     */
    protected FilterableListRecyclerAdapter modelAdapter;
    /**
     * Only set for grouped or indexed decoration; null for the plain adapter, which is why every
     * header cache clear checks it.
     */
    private StickyHeaderDecoration decor;
    /**
     * Stays null until setOnRemoveFiltersButtonClickListener is called, and it is only attached by
     * setNothingMatchData.
     */
    private OnClickListener onRemoveFiltersButtonClickListener;

    public ListFragmentView(ListNavFragment navFragment, DecoratedNavDoc navDoc, View view) {
        super(navFragment, navDoc, view);
        this.navDoc = navDoc;

        // The holder must exist before initListOrGridLayout, which sets the layout manager on its
        // recyclerView.
        this.listViewHolder = new ListViewHolder(view);

        this.initListOrGridLayout();
    }

    /**
     * Returns the adapter's section names only when the decoration is grouped or indexed, there
     * are at least two sections, the fragment allows header filters and the layout is not a grid;
     * otherwise it returns an empty list. For example, sections {A} give an empty list, and {A, B}
     * give [A, B].
     */
    private LinkedList<String> initHeaderFilterSections() {
        LinkedList<String> sections = new LinkedList<>();

        // show header filters
        if (this.navDoc.getDecorationType() == DecorationType.IndexedDecoration
                    || this.navDoc.getDecorationType() == DecorationType.GroupedDecoration) {

            // The cast holds because setAdapter builds a GroupedListRecyclerAdapter for both of
            // these decoration types, as long as it got a document with the same type.
            GroupedListRecyclerAdapter adapter = (GroupedListRecyclerAdapter) this.modelAdapter;
            Set<String> sectionSet = adapter.getSections();

            if (sectionSet.size() > 1 && getNavFragment().shouldShowHeaderFilters() && !getNavDoc().useGridLayout()) {
                sections.addAll(sectionSet);
            }
        }

        return sections;
    }

    /**
     * Grid layouts force the document to plain decoration, so a later setAdapter on this document
     * builds the plain adapter with no sticky headers. List layouts get a vertical manager plus a
     * divider between rows.
     */
    private void initListOrGridLayout() {
        final Context context = getFragment().requireContext();
        final PrireRoApplication app = PrireRoApplication.instance; // for tablet check
        if (this.navDoc.useGridLayout()) {
            int columns;
            if (app.isTablet()) {
                columns = GRID_NUMBER_OF_COLUMNS_TABLET;
            } else {
                columns = GRID_NUMBER_OF_COLUMNS_PHONE;
            }

            // Vertical grid with no reversed order; on a phone, five items fill rows of 2, 2 and
            // 1.
            GridLayoutManager listLayoutManager =
                    new GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, false);
            this.listViewHolder.recyclerView.setLayoutManager(listLayoutManager);
            // Grid layout only supports the plain decoration
            this.navDoc.setDecorationType(DecorationType.PlainDecoration);

        } else {

            LinearLayoutManager listLayoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            this.listViewHolder.recyclerView.setLayoutManager(listLayoutManager);

            // The divider follows the manager's vertical orientation; grids get no divider.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    context,
                    listLayoutManager.getOrientation());


            this.listViewHolder.recyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Executes row event specs.
     *
     * @param rowInfo row info data
     */
    private void executeRowEvents(BaseRowInfo rowInfo) {

        // Execute on row click events
        getNavFragment().executeEvents(navDoc.getNavEventSpecs(), rowInfo.rawData);
    }

    /**
     * Static entry point that runs the same row events as a click from the adapter.
     */
    static void onItemClicked(ListFragmentView view, BaseRowInfo rowInfo) {
        view.executeRowEvents(rowInfo);
    }

    /**
     * To show or hide the header filters on table top.
     */
    private void showOrHideHeaderFilters() {

        // Show and hide the header filters on the table top based on returned sections size.
        if (this.navDoc.getDecorationType() == DecorationType.IndexedDecoration
                    || this.navDoc.getDecorationType() == DecorationType.GroupedDecoration) {

            GroupedListRecyclerAdapter adapter = (GroupedListRecyclerAdapter) this.modelAdapter;
            Set<String> sectionSet = adapter.getSections();
            if (sectionSet.size() > 1 && getNavFragment().shouldShowHeaderFilters() && !getNavDoc().useGridLayout()) {
                getNavFragment().showHeaderFilters();
            } else {
                getNavFragment().hideHeaderFilters();
            }
        } else {
            getNavFragment().hideHeaderFilters();
        }
    }

    /**
     * Needs setAdapter to have run; with no adapter the filter is dropped.
     */
    @Override
    public void filter(FiltersDocument document) {
        // Applies the filters document to the adapter

        if (getAdapter() != null) {
            getAdapter().filter(document);

            if (decor != null) {
                // Cached sticky headers are dropped so the decoration rebuilds them for the
                // filtered rows.
                decor.headerCache.clear();
            }
        }
    }

    public FilterableListRecyclerAdapter getAdapter() {
        return modelAdapter;
    }

    /**
     * Filters list view based on index section press.
     *
     * @param section
     *            Menu section to filter view
     */
    public void headerFilterClicked(String section) {
        // A match, ignoring case, with the translated "all" label clears the header filter; any
        // other label filters to that section. Both branches cast the adapter, so they need
        // grouped or indexed decoration.
        if (section.equalsIgnoreCase(trHelper.translate(StringTable.get(3380)))) {
            ((GroupedListRecyclerAdapter) getAdapter()).resetFilterByHeader();
        } else {
            ((GroupedListRecyclerAdapter) getAdapter()).filterByHeader(section);
        }
    }

    /**
     * Runs the debounced search from onSearch: msg.obj carries the term, and the header cache is
     * cleared afterwards as in filter.
     */
    public class SearchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            getAdapter().search((String) msg.obj);
            if (decor != null) {
                decor.headerCache.clear();
            }
        }
    }

    public void hideContent() {
        super.hideViewWithAnimation(getViewHolder().recyclerView);

    }

    /**
     * Hides placeHolder for no content returned.
     */
    public void hideNoDataPlaceholder() {
        // Hides the container and every child; the show methods set each one visible again.
        listViewHolder.noDataImg.setVisibility(View.GONE);
        listViewHolder.noDataCL.setVisibility(View.GONE);
        listViewHolder.noDataTitle.setVisibility(View.GONE);
        listViewHolder.noDataDescription.setVisibility(View.GONE);
        listViewHolder.noDataButton.setVisibility(View.GONE);
    }

    /**
     * Init header filter buttons.
     */
    public void initHeaderFilters() {

        // Header filters
        this.showOrHideHeaderFilters();
        // The bar's visibility is set first, then its buttons are filled only when sections exist.
        LinkedList<String> sections = this.initHeaderFilterSections();

        if (!sections.isEmpty()) {

            // The translated "all" label goes first, so sections [A, B] become [all, A, B];
            // clicking it in headerFilterClicked resets the header filter.
            sections.addFirst(trHelper.translate("filters.all"));
            getNavFragment().addHeaderFilters(sections);
        }
    }

    /**
     * Delays search inputString for 500 ms for more performance.
     *
     * @param term
     *            Search inputString to filter list
     */
    public void onSearch(String term) {

        // Drops any pending search before queuing the new one, so only the last term typed within
        // 500 ms reaches the adapter. For example, "a" then "ab" 200 ms apart searches only "ab",
        // 500 ms after the second key.
        searchHandler.removeMessages(0);
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage        (0, term), 500);
    }

    @Override
    public void reThemeViews() {
        super.reThemeViews();
        themeViews();
    }

    public void setAdapter(DecoratedNavDoc navDoc) {

        // Grouped and indexed decorations get the same sectioned adapter with a sticky header
        // decoration over it; any other type gets the plain filterable adapter and leaves decor
        // unchanged.
        switch (navDoc.getDecorationType()) {
            case GroupedDecoration -> {
                this.modelAdapter = new GroupedListRecyclerAdapter(navDoc);
                // The cast needs GroupedListRecyclerAdapter to implement StickyHeaderAdapter.
                this.decor = new StickyHeaderDecoration((StickyHeaderAdapter) this.modelAdapter);
                this.listViewHolder.recyclerView.setAdapter(this.modelAdapter);
                this.listViewHolder.recyclerView.addItemDecoration(decor);
            }
            case IndexedDecoration -> {
                this.modelAdapter = new GroupedListRecyclerAdapter(navDoc);
                this.decor = new StickyHeaderDecoration((StickyHeaderAdapter) this.modelAdapter);
                this.listViewHolder.recyclerView.setAdapter(this.modelAdapter);
                this.listViewHolder.recyclerView.addItemDecoration(decor);
            }
            default -> {
                this.modelAdapter = new FilterableListRecyclerAdapter(navDoc);
                this.listViewHolder.recyclerView.setAdapter(this.modelAdapter);
            }
        }

        // The click listener is attached after the switch, so every adapter type forwards taps to
        // executeRowEvents.
        modelAdapter.setOnItemClickListener(rowInfo -> executeRowEvents(rowInfo));
    }

    /**
     * Sets nothing found data on the placeholder. Either with custom data provided by
     * backend or default localised string table data.
     */
    public void setNothingFoundData() {

        // Localisation strings
        String nothingFoundTitle = getTrHelper().translate("list_nav.nocontents.title");
        String nothingFoundSubTitle = getTrHelper().translate("list_nav.nocontents.subtitle");
        String nothingFoundButton = getTrHelper().translate("list_nav.nocontents.button");

        // Each text field uses the document's placeholder value when both the placeholder and that
        // field are non-null, and the localised default otherwise.
        final NoDataPlaceholder nothingFoundPlaceholder = this.navDoc.getNothingFoundPlaceholder();

        // Title
        String title = (nothingFoundPlaceholder != null && nothingFoundPlaceholder.getTitle() != null) ?
                nothingFoundPlaceholder.getTitle() : nothingFoundTitle;
        this.listViewHolder.noDataTitle.setText(title);

        // Description
        String subDescription = (nothingFoundPlaceholder != null && nothingFoundPlaceholder.getDescription() != null) ?
                nothingFoundPlaceholder.getDescription() : nothingFoundSubTitle;
        this.listViewHolder.noDataDescription.setText(subDescription);

        // Button
        String buttonCaption = (nothingFoundPlaceholder != null && nothingFoundPlaceholder.getButtonCaption() != null) ?
                nothingFoundPlaceholder.getButtonCaption() : nothingFoundButton;
        this.listViewHolder.noDataButton.setText(buttonCaption);

        // Set ont click listener for 'nothing found...' button.
        if (nothingFoundPlaceholder != null && !nothingFoundPlaceholder.getNavEventSpecs().isEmpty()) {
            this.listViewHolder.noDataButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs with an empty RenderValues, since no row data is tied to the button.
                    executeNavEvents(nothingFoundPlaceholder.getNavEventSpecs(), new RenderValues());

                }
            });
        }
    }

    /**
     * Sets Placeholder data for 'no match' found based on option chosen on filters.
     */
    public void setNothingMatchData() {

        // Localisation strings
        String noData = getTrHelper().translate("list_nav.noresults.title");
        String noDataSubtitle = getTrHelper().translate("list_nav.noresults.subtitle");
        String noDataButton = getTrHelper().translate("list_nav.noresults.button");

        final NoDataPlaceholder nothingMatchPlaceholder = this.navDoc.getNothingMatchPlaceholder();

        // Title
        String title = (nothingMatchPlaceholder != null && nothingMatchPlaceholder.getTitle() != null) ?
                nothingMatchPlaceholder.getTitle() : noData;
        this.listViewHolder.noDataTitle.setText(title);

        // Description
        String subDescription = (nothingMatchPlaceholder != null && nothingMatchPlaceholder.getDescription() != null) ?
                nothingMatchPlaceholder.getDescription() : noDataSubtitle;
        this.listViewHolder.noDataDescription.setText(subDescription);

        // Button
        String buttonCaption = (nothingMatchPlaceholder != null && nothingMatchPlaceholder.getButtonCaption() != null) ?
                nothingMatchPlaceholder.getButtonCaption() : noDataButton;
        this.listViewHolder.noDataButton.setText(buttonCaption);

        // set the button  click listener.
        this.listViewHolder.noDataButton.setOnClickListener(onRemoveFiltersButtonClickListener);
    }

    /**
     * Sets listener to handle removing all filters button.
     *
     * @param onClickListener
     *            Listener to remove all filters on click.
     */
    public void setOnRemoveFiltersButtonClickListener(OnClickListener onClickListener) {
        this.onRemoveFiltersButtonClickListener = onClickListener;
    }

    /**
     * Search templates are accepted but have no effect in this view.
     */
    public void setSearchTemplate(String searchTemplate) {
        // Ignore
    }

    @Override
    public void setupViews() {
        this.themeViews();
    }

    public void showContent() {
        super.showViewWithAnimation(getViewHolder().recyclerView);
    }

    /**
     * Shows placeholder image with better UX relative to the current screen.
     */
    public void showNothingFoundPlaceholder() {
        // The progress bar is hidden and the texts are set before the context check, so they are
        // updated even when the fragment is detached.
        this.hideProgressBar();
        this.setNothingFoundData();

        final Context context = getFragment().getContext();
        // Without a context no drawable can be loaded, so nothing in the placeholder is made
        // visible.
        if (context == null) { return; }

        // The dark flag picks a dark image variant for each known document id.
        final boolean isDark = AppContainer.contrastModeHelperProvider().isDark();

        this.listViewHolder.noDataCL.setVisibility(View.VISIBLE);

        // Setup img resource
        switch (this.navDoc.getId()) {
            // Only bookmarks, notes and chats documents have images; the default branch hides the
            // image for any other id.
            case "nav_bookmarks":
                if (isDark) {
                    this.listViewHolder.noDataImg.setImageDrawable(context.getDrawable(R.drawable.ic_no_bookmarks_dark));
                } else {
                    this.listViewHolder.noDataImg.setImageDrawable(context.getDrawable(R.drawable.ic_empty_bookmarks));
                }
                this.showViewWithAnimation(this.listViewHolder.noDataImg);
                break;
            case "nav_noteslist":
                if (isDark) {
                    this.listViewHolder.noDataImg.setImageDrawable(context.getDrawable(R.drawable.ic_no_notes_dark));
                } else {
                    this.listViewHolder.noDataImg.setImageDrawable(context.getDrawable(R.drawable.ic_empty_notes));
                }
                this.showViewWithAnimation(this.listViewHolder.noDataImg);
                break;
            case "nav_chats":
                if (isDark) {
                    this.listViewHolder.noDataImg.setImageDrawable(context.getDrawable(R.drawable.ic_no_chats_dark));
                } else {
                    this.listViewHolder.noDataImg.setImageDrawable(context.getDrawable(R.drawable.ic_empty_chats));
                }
                this.showViewWithAnimation(this.listViewHolder.noDataImg);
                break;
            default:
                this.listViewHolder.noDataImg.setVisibility(View.GONE);
                break;
        }


        // Show elements under a smooth cross-fade transition
        this.showViewWithAnimation(this.listViewHolder.noDataTitle);
        this.showViewWithAnimation(this.listViewHolder.noDataDescription);

        final NoDataPlaceholder nothingFoundPlaceholder = this.navDoc.getNothingFoundPlaceholder();
        // Show the button only if the placeholder has nav events to execute
        if (nothingFoundPlaceholder != null && !nothingFoundPlaceholder.getNavEventSpecs().isEmpty()) {
            this.showViewWithAnimation(this.listViewHolder.noDataButton);
        } else {
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            this.listViewHolder.noDataButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows placeholder on Table when there is no results and filters are being applied.
     */
    public void showNothingMatchPlaceholder() {

        // set data to all placeholder views
        this.setNothingMatchData();

        // Show elements under a smooth cross-fade transition
        this.listViewHolder.noDataCL.setVisibility(View.VISIBLE);
        // Unlike the nothing-found case, the button is always shown here, with whatever listener
        // setNothingMatchData attached.
        this.showViewWithAnimation(this.listViewHolder.noDataTitle);
        this.showViewWithAnimation(this.listViewHolder.noDataDescription);
        this.showViewWithAnimation(this.listViewHolder.noDataButton);
    }

    @Override
    public void themeViews() {
        super.themeViews();

        this.themeToolBar();

        // In contrast mode the list and placeholder background use the contrast palette; otherwise
        // the placeholder gets a fixed color from ThemeHelper and the list background is left as
        // it is.
        final ContrastModeHelper c = AppContainer.contrastModeHelperProvider();

        if (c.isContrastModeEnabled()) {
            ViewStyler.applyDefaultBackground(this.listViewHolder.recyclerView, NullNode.instance, ContrastModeColor.Background4);
            this.listViewHolder.noDataCL.setBackgroundColor(c.getColor(ContrastModeColor.Background4));
        } else {
            this.listViewHolder.noDataCL.setBackgroundColor(
                    ThemeHelper.getInstance().parseColorOrDefault(Color.WHITE, "#F7F7F7"));
        }

        this.themeToolBar();

        // The null check guards the placeholder views, which findViewById leaves null when the
        // layout lacks them.
        if (this.listViewHolder.noDataTitle != null) {

            if (c.isContrastModeEnabled()) {
                this.listViewHolder.noDataTitle.setTextColor(
                        c.getColor(ContrastModeColor.Foreground1));
                this.listViewHolder.noDataDescription.setTextColor(
                        c.getColor(ContrastModeColor.Foreground2));
            }

            // The button takes the navigation bar colors in both modes; only the title and
            // description switch to contrast foreground colors.
            this.listViewHolder.noDataButton.setBackgroundTintList(ColorStateList.
                    valueOf(themeHelper.getNavigationBackgroundColor()));
            this.listViewHolder.noDataButton.setTextColor(themeHelper.getNavigationTitleColor());
        }
    }

    @Override
    public ListViewHolder getViewHolder() {
        return listViewHolder;
    }

    /**
     * Looks up the list, refresh layout and placeholder views once by id; the placeholder views
     * are private, so only the enclosing view changes them.
     */
    public static class ListViewHolder extends NavFragmentView.NavFragmentViewHolder {

        public final RecyclerView recyclerView;

        public final SwipeRefreshLayout swipeRefreshLayout;

        private final ImageView noDataImg;

        private final TextView noDataTitle;

        private final TextView noDataDescription;

        private final Button noDataButton;

        private final ViewGroup noDataCL;

        public ListViewHolder(View view) {
            super(view);

            this.swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
            this.recyclerView = view.findViewById(R.id.list);
            this.noDataImg = view.findViewById(R.id.noDataImg);

            this.noDataTitle = view.findViewById(R.id.no_data_title);
            this.noDataDescription = view.findViewById(R.id.no_data_description);
            this.noDataButton = view.findViewById(R.id.no_data_button);
            this.noDataCL = view.findViewById(R.id.noDataCL);
        }
    }
}
