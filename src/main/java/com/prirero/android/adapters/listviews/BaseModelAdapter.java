/*
 * Backs a list view with BaseRowInfo rows that belong to a navigation document, which supplies the
 * row inflater and, through the default theme, the theme directives. Rows given to addAll first
 * pass through processIncomingValues and are kept as originalValues, the unfiltered source.
 * addAllToShow shows rows without touching that source. getView builds or recycles each row view
 * with the document's inflater, then fills and themes it. Automatic change notification stays off,
 * so callers must call notifyDataSetChanged after changing the contents.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseModelAdapter<ND extends RenderableNavDoc> extends ArrayAdapter<BaseRowInfo> {

  protected static final String TAG = "BaseModelAdapter";
  protected FilteringFinishedListener filteringFinishedListener;
  protected ND navDocument;

  /**
   * Unfiltered rows from the last addAll. Each addAll replaces this list rather than appending to
   * it, while the rows shown by ArrayAdapter keep accumulating.
   */
  protected List<BaseRowInfo> originalValues = new ArrayList<>();

  private BaseModelAdapter(Context context, List<Object> objects){
    super(context, 0);
  }

  private BaseModelAdapter(Context context, int resource, int textViewResourceId) {
    super(context, resource, textViewResourceId);
  }

  private BaseModelAdapter(Context context, int resource, BaseRowInfo[] objects) {
    super(context, resource, 0, objects);
  }

  /**
   * The listener may be null, since the constructors without one pass null. Change notification is
   * switched off here, so add, addAll and clear only update the data until notifyDataSetChanged is
   * called.
   */
  public BaseModelAdapter(FilteringFinishedListener listener, Context context, ND document) {
    super(context, 0);
    filteringFinishedListener = listener;
    navDocument = document;
    setNotifyOnChange(false);
  }

  public BaseModelAdapter(Context context, ND document) {
    this(null, context, document);
  }

  public BaseModelAdapter(FilteringFinishedListener listener, Context context, ND document, List<BaseRowInfo> objects) {
    this(listener, context, document);
    addAll(objects);
  }

  public BaseModelAdapter(Context context, ND document, List<BaseRowInfo> objects) {
    this(null, context, document, objects);
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public long getItemId(int id){
    return id;
  }

  /**
   * Map incoming rawData to the adapter
   */
  public List<BaseRowInfo> processIncomingValues(Collection<? extends BaseRowInfo> items){
    // Subclasses can override this to transform incoming rows. Here it only copies them into a new
    // list, so later changes to the caller's collection do not reach originalValues.
    return new ArrayList<>(items);
  }

  /**
   * Keeps the processed values as the original values and shows them
   */
  @Override
  public void addAll(@NonNull Collection<? extends BaseRowInfo> objects){
    originalValues = processIncomingValues(objects);
    super.addAll(originalValues);
  }

  /**
   * Used by the filter to show matching rows without replacing originalValues, which is where the
   * next filter pass starts.
   */
  public void addAllToShow(List<BaseRowInfo> baseRowInfos){
    super.addAll(baseRowInfos); // bypass processing during filtering
  }

  public void destroy() {
    // Remove all elements
    originalValues.clear();
    clear();
  }

  public ND getNavDoc() {
    return navDocument;
  }

  public JsonNode getNavThemeDirectives() {
    return ThemeHelper.getInstance().getDefaultTheme().getNav(getNavDoc());
  }

  public List<BaseRowInfo> getOriginalValues() {
    return originalValues;
  }

  @Override
  @NonNull
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    BaseRowInfo rowInfo = getItem(position);
    BaseRowInflater rowInflater = navDocument.getInflater();
    JsonNode navThemeDirectives = getNavThemeDirectives();

    BaseRowInflater.BaseRowViewHolder vh;

    boolean isImplicitTheming = false;

    // A new view gets a view holder stored in its tag, so a later recycled pass can fetch the
    // holder back instead of creating it again.
    if (convertView == null) {
      convertView = rowInflater.fetchViewForAdapter(parent, navThemeDirectives);

      vh = rowInflater.createViewHolder(convertView);
      convertView.setTag(vh);
    } else {
      // True only when the document's row theme override is the MissingNode singleton, compared by
      // reference. For a fresh view it stays false, so new rows are always themed.
      isImplicitTheming = getNavDoc().getRowThemeOverride() == MissingNode.getInstance();

      vh = (BaseRowInflater.BaseRowViewHolder) convertView.getTag();

      rowInflater.initConvertedViewForAdapter(rowInfo, convertView);
    }

    // Set on the shared inflater before setupViews and themeView run for this row.
    rowInflater.setThemeDirectives(navThemeDirectives);

    // Setup row content
    rowInflater.setupViews(vh, rowInfo);

    // Recycled rows are not themed again when the nav doc has no row theme override
    if(!isImplicitTheming) {
      rowInflater.themeView(vh, rowInfo);
    }

    return convertView;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    // ArrayAdapter turns automatic notification back on after each notifyDataSetChanged, so it is
    // switched off again to keep the behaviour set in the constructor.
    setNotifyOnChange(false);
  }
}
