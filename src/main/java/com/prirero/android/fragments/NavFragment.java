package com.prirero.android.fragments;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.views.NavFragmentView;
import com.prirero.android.utils.ReloadTriggers;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.analytics.events.Event;

import analytics.AnalyticsConfig;
import app.i18n.TemplateRenderer;
import app.image.ImageLoader;
import app.services.AppContainer;
import broadcast.BroadcastManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Base of the screens that a nav doc describes and a NavFragmentView draws. The doc comes from the
 * saved state or the "nav_doc" argument; the view registers itself through setNavView.
 */
public abstract class NavFragment<ND extends NavDoc, V extends NavFragmentView> extends CoreFragment {

  /** The list decorations a DecoratedNavDoc names by label. */
  public enum DecorationType {
    PlainDecoration("plain"), IndexedDecoration("indexed"), GroupedDecoration("grouped");

    public final String label;

    DecorationType(String label) {
      this.label = label;
    }
  }

  public ND navDoc;
  public V navView;
  /** The job loading the nav doc's source; cancelled with the view. */
  public kotlinx.coroutines.Job sourceLoaderJob;
  private BaseAppReloadReceiver updateReceiver;

  public ND getNavDoc() {
    return navDoc;
  }

  public void setNavDoc(ND navDoc) {
    this.navDoc = navDoc;
  }

  public V getNavView() {
    return navView;
  }

  public void setNavView(V navView) {
    this.navView = navView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && savedInstanceState.get("nav_doc") instanceof NavDoc) {
      navDoc = (ND) savedInstanceState.get("nav_doc");
    } else if (getArguments() != null && getArguments().get("nav_doc") instanceof NavDoc) {
      navDoc = (ND) getArguments().get("nav_doc");
    }
    if (navDoc != null) {
      title = getTrHelper().translate(TemplateRenderer.renderTemplate(new RenderValues(), navDoc.getTitle()));
      registerReloadTriggers();
      setHasOptionsMenu(providesOptionsMenu());
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("nav_doc", navDoc);
  }

  @Override public void onDestroy() {
    if (updateReceiver != null) {
      BroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
      updateReceiver = null;
    }
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    if (sourceLoaderJob != null) {
      sourceLoaderJob.cancel(null);
      sourceLoaderJob = null;
    }
    if (navView != null) {
      navView.onDestroyFragmentView();
    }
    super.onDestroyView();
  }

  @Override public String getViewName() {
    return navDoc == null ? getClass().getName() : navDoc.getId();
  }

  @Override public void setTitle() {
    if (!isSpotmanFragment() && hasToolbar) {
      setTitle(title == null ? " " : title);
    }
  }

  public boolean isSpotmanFragment() {
    return navDoc != null && "nav_spotman".equalsIgnoreCase(navDoc.getId());
  }

  public boolean providesOptionsMenu() {
    return !navDoc.getNavigationBarActions().isEmpty();
  }

  public BaseAppReloadReceiver getAppReloadReceiver() {
    return new ReloadTriggerHandler(this, 0);
  }

  public ReloadTriggers getReloadTriggers() {
    ReloadTriggers reloadTriggers = null;
    try {
      if (navDoc.getDataSource() != null) {
        reloadTriggers = navDoc.getDataSource().getReloadTriggers();
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return reloadTriggers == null ? new ReloadTriggers() : reloadTriggers;
  }

  public void onReloadTriggered() {
  }

  public void registerReloadTriggers() {
    BaseAppReloadReceiver receiver = getAppReloadReceiver();
    if (receiver == null) return;
    BroadcastManager.getInstance(requireContext()).registerReceiver(receiver, new AppReloadFilter(getReloadTriggers()));
    updateReceiver = receiver;
  }

  /** Runs the events of the nav doc that have the given type. */
  public void executeEvents(NavEvent.NavEventType eventType, RenderValues values) {
    executeEvents(navDoc.getNavEventSpecs(), eventType, values);
  }

  /** Adds the nav doc's navigation bar actions to the toolbar menu: text items now, icon items once loaded. */
  public void setNavMenu() {
    if (toolbar == null || navDoc == null) return;
    Menu menu = toolbar.getMenu();
    ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
    ColorStateList tint = ColorStateList.valueOf(contrastModeHelper.isEnabled()
        ? contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
        : getThemeHelper().parseColorOrDefault(Color.WHITE, getNavThemeDirectives().path("navigation_bar").path("title").path("font_color").asText()));
    int size = (int) (24 * getResources().getDisplayMetrics().density);
    for (int index = 0; index < navDoc.getNavigationBarActions().size(); index++) {
      NavigationBarAction action = navDoc.getNavigationBarActions().get(index);
      if (TextUtils.isEmpty(action.getIconUrl())) {
        MenuItem item = menu.add(0, 0, index, action.getTitle());
        item.setOnMenuItemClickListener(new NavMenuItemClickListener(this, action, 0));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      } else {
        ImageLoader.loadImage(action.getIconUrl(), requireContext(), size, size,
            new NavigationMenuIconTarget(this, menu, index, action, tint));
      }
    }
  }

  /** Runs the action's app script; the callbacks run on the UI thread. An action without a path does nothing. */
  public void handleNavigationAction(NavigationBarAction action, Function0 onSuccess, Function1 onError) {
    if (TextUtils.isEmpty(action.getPath())) return;
    AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action,
        (Function0) new NavFragmentDispatcher(1, this, onSuccess), new FragmentResultFunction(3, this, onError));
  }

  public static void refreshActionBar(NavFragment fragment) {
    fragment.clearMenu();
    fragment.setNavMenu();
    fragment.setTitle();
  }

  public static boolean onNavMenuItemClick(NavFragment fragment, NavigationBarAction action, MenuItem item) {
    // Disabled until the action ends, so repeated taps cannot start it twice.
    if (!TextUtils.isEmpty(action.getPath())) item.setEnabled(false);
    fragment.handleNavigationAction(action, new NavFragmentDispatcher(0, fragment, item), new FragmentResultFunction(2, fragment, item));
    return true;
  }

  public static Object runOnUiThread(NavFragment fragment, MenuItem item) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new MenuItemEnabler(0, item));
    return Unit.INSTANCE;
  }

  public static Object runOnUiThread(NavFragment fragment, Function0 callback) {
    Activity activity = fragment.getActivity();
    if (activity != null && callback != null) activity.runOnUiThread(new FragmentRunnable(callback, 1));
    return Unit.INSTANCE;
  }

  public static Object onNavMenuItemError(NavFragment fragment, MenuItem item, Throwable error) {
    Activity activity = fragment.getActivity();
    if (activity != null) activity.runOnUiThread(new MenuItemEnabler(1, item));
    return Unit.INSTANCE;
  }

  public static Object runErrorOnUiThread(NavFragment fragment, Function1 callback, Throwable error) {
    Activity activity = fragment.getActivity();
    if (activity != null && callback != null) activity.runOnUiThread(new NavigationRunnable(0, callback, error));
    return Unit.INSTANCE;
  }

  public static void invokeErrorHandler(Function1 callback, Throwable error) {
    callback.invoke(error);
  }

  public static void enableMenuItemAfterAction(MenuItem item) {
    item.setEnabled(true);
  }

  public static void enableMenuItem(MenuItem item) {
    item.setEnabled(true);
  }

  public static void trackEvent(Event event) {
    AnalyticsConfig.getManager().track(event);
  }
}
