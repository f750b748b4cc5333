/*
 * Base fragment for the app's screens. When hasToolbar is set, the content layout is placed below
 * a themed Toolbar inside a ConstraintLayout, and that Toolbar becomes the activity's support
 * action bar; otherwise the layout is inflated plainly. The hasToolbar, hasNavIcon and isHome
 * flags come from saved state or arguments in onCreate and are written back in
 * onSaveInstanceState, so they are settled before onCreateView reads them. Lifecycle callbacks log
 * only when logLifecycle is true, a screen-view analytics event is sent once the activity is
 * created, and executeEvents turns navigation events into actions run against this fragment.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jnj.prirero.events.R;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import app.i18n.TemplateRenderer;
import app.i18n.TranslationProvider;
import app.i18n.ViewStyler;
import app.lambdas.PdfViewCallbacks;
import app.services.AppContainer;
import text.StringTable;
import timber.log.Timber;

import java.util.List;
import java.util.Map;

public abstract class CoreFragment extends Fragment implements PdfViewCallbacks {
  protected static final String TAG = CoreFragment.class.getSimpleName();
  /**
   * Read by inflateFragmentView; onCreate may overwrite it from saved state or arguments.
   */
  protected boolean hasToolbar = true;
  public boolean hasNavIcon = true;
  public String title;
  /**
   * Subclasses set this to true to log each lifecycle callback.
   */
  protected boolean logLifecycle = false;
  /**
   * Set only when the view is inflated with a toolbar and nulled in onDestroyView; methods that
   * use it return early while it is null.
   */
  protected Toolbar toolbar;
  private boolean isInPictureInPicture = false;
  /**
   * Zero when the no-argument constructor is used, in which case onCreateView returns null unless
   * a subclass overrides it.
   */
  private int contentLayoutId;
  protected boolean isHome = false;

  public CoreFragment(@LayoutRes int contentLayoutId) {
    this.contentLayoutId = contentLayoutId;
  }

  public CoreFragment() {
  }

  /**
   * Logs through Timber only when logLifecycle is true; the format string comes from the string
   * table.
   */
  private void logLifecycle(String stage) {
    if (logLifecycle) {
      Timber.d(StringTable.get(6568), stage, this);
    }
  }

  /**
   * Skips the event when no context is attached or when createFirebaseAnalyticsBundle returns
   * null.
   */
  private void sendFirebaseAnalytics() {
    Context context = getContext();
    Bundle bundle = createFirebaseAnalyticsBundle();

    if (context != null && bundle != null) {
      FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
  }

  /**
   * Marks each direct TextView child of the toolbar, such as the title view, as not important for
   * accessibility; other children keep their setting.
   */
  private void setToolbarAccessibility() {
    if (toolbar == null) return;

    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View child = toolbar.getChildAt(i);
      if (child instanceof TextView) {
        child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      }
    }
  }

  /**
   * Returns an empty name for the PdfViewCallbacks contract; subclasses may override it.
   */
  @Override public String getViewName() {
    return "";
  }

  /**
   * Hides any custom view on the activity's action bar rather than removing it; nothing happens
   * when there is no activity or no custom view.
   */
  public void clearCustomActionBar() {
    AppCompatActivity activity = (AppCompatActivity) getActivity();

    if (activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null && actionBar.getCustomView() != null) {
        actionBar.getCustomView().setVisibility(View.GONE);
      }
    }
  }

  public void clearMenu() {
    if (this.toolbar != null) {
      this.toolbar.getMenu().clear();
    }
  }

  /**
   * Uses the runtime subclass's simple name for both screen name and class, so each subclass
   * reports under its own name. An override returning null suppresses the event.
   */
  public Bundle createFirebaseAnalyticsBundle() {
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
    return bundle;
  }

  /**
   * Passes a null type, so every event runs regardless of its type.
   */
  public void executeEvents(List<NavEvent> navEvents, RenderValues values) {
    executeEvents(navEvents, null, values);
  }

  /**
   * Null when the fragment is not attached to an activity.
   */
  public FragmentManager getActivityFragmentManager() {
    if (getActivity() == null) return null;
    return getActivity().getSupportFragmentManager();
  }

  public boolean getIsInPictureInPicture() {
    return isInPictureInPicture;
  }

  /**
   * Returns the default theme's default directives for every screen.
   */
  public JsonNode getNavThemeDirectives() {
    return ThemeHelper.getInstance().getDefaultTheme().getDefault();
  }

  public ThemeHelper getThemeHelper() {
    return ThemeHelper.getInstance();
  }

  public TranslationProvider getTrHelper() {
    return AppContainer.userSessionServiceProvider();
  }

  /**
   * Wraps the content view in a Toolbar and ConstraintLayout container.
   * Allows for global changes to the fragment view container
   *
   * @param inflater    Layout inflater
   * @param container   Our content view will be added to this container
   * @param contentView Main content layout
   * @return Content view wrapped in root container.
   */
  public View inflateFragmentView(final LayoutInflater inflater, final ViewGroup container, @LayoutRes final int contentView) {
    // A zero layout id means there is no content, so no view is created.
    if (contentView == 0) return null;

    if (hasToolbar) {
      final ConstraintLayout root = new ConstraintLayout(requireContext());
      root.setId(R.id.fragment_toolbar_layout_id);
      root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // Transition groups make the root and the content move as single units in fragment
      // transitions.
      root.setTransitionGroup(true);

      // inflate the toolbar, style it, and add it as a child
      toolbar = (Toolbar) inflater.inflate(R.layout.toolbar_fragment, null);
      toolbar.setId(R.id.fragment_toolbar_id);
      final ConstraintLayout.LayoutParams toolbarParams;
      // The toolbar spans the full width and is pinned to the top of the root.
      toolbarParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
      toolbarParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      toolbar.setLayoutParams(toolbarParams);
      setupToolbarColor(toolbar);
      root.addView(toolbar);

      // Inflate, add layout params, and add the content container
      final View content = inflater.inflate(contentView, null);
      final ConstraintLayout.LayoutParams layoutParams;
      // MATCH_CONSTRAINT height, bounded by the toolbar's bottom and the parent's bottom, makes
      // the content fill exactly the space left under the toolbar.
      layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
      layoutParams.topToBottom = toolbar.getId();
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      content.setLayoutParams(layoutParams);
      if (content instanceof ViewGroup) {
        ViewGroup asViewGroup = (ViewGroup) content;
        asViewGroup.setTransitionGroup(true);
      }
      root.addView(content);

      ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);
      // The host must be an AppCompatActivity: the toolbar becomes its support action bar, the up
      // icon is shown only when hasNavIcon is true, and the icon is tinted afterwards.
      ViewStyler.tintNavigationIcon(toolbar);

      // Starts with an empty title; subclasses call setTitle(String) later.
      setTitle();
      return root;
    } else {
      // Without a toolbar the layout is not attached here; the fragment system adds it to the
      // container.
      return inflater.inflate(contentView, container, false);
    }
  }

  /**
   * Returns null and inflates nothing when there is no toolbar. Items are added to any already on
   * the menu, so callers may clear it first.
   */
  public Menu inflateMenu(@MenuRes int id) {
    if (toolbar == null) return null;

    toolbar.inflateMenu(id);
    return toolbar.getMenu();
  }

  public View inflateThemedView(final ViewGroup container, final LayoutInflater inflater, @LayoutRes final int viewId, @StyleRes final int style, final boolean attachToRoot) {
    // Cloning the inflater with a ContextThemeWrapper applies the given style to this inflation
    // only, leaving the activity theme unchanged.
    final LayoutInflater contextThemeWrapper = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), style));
    return contextThemeWrapper.inflate(viewId, container, attachToRoot);
  }

  /**
   * True only while attached to an activity and not detached.
   */
  public boolean isActive() {
    return isAdded() && !isDetached();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    logLifecycle("lifecycle onActivityCreated : ");
    // Sent here, once the host activity is created, rather than on every resume.
    sendFirebaseAnalytics();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    logLifecycle("lifecycle onAttach : ");
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    logLifecycle("lifecycle onCreate : ");

    // Saved state takes precedence over arguments, so values changed at runtime survive
    // recreation; the defaults are toolbar on, back icon on and not home.
    if (savedInstanceState != null) {
      hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
      hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
      isHome = savedInstanceState.getBoolean("is_home", false);
    } else if (getArguments() != null) {
      hasToolbar = getArguments().getBoolean("with_toolbar", true);
      hasNavIcon = getArguments().getBoolean("show_nav_back", true);
      isHome = getArguments().getBoolean("is_home", false);
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    logLifecycle("lifecycle onCreateOptionsMenu : ");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    logLifecycle("lifecycle onCreateView : " + CoreFragment.this);
    return inflateFragmentView(inflater, container, contentLayoutId);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    logLifecycle("lifecycle onDestroy : ");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    logLifecycle("lifecycle onDestroyView : ");
    // Clearing the menu and dropping the toolbar reference turns later toolbar calls into no-ops
    // until a new view is inflated.
    if (toolbar != null) {
      clearMenu();
      toolbar.setOnClickListener(null);
      toolbar = null;
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    logLifecycle("lifecycle onDetach : ");
  }

  @Override public void onPause() {
    super.onPause();
    logLifecycle("lifecycle onPause : ");
  }

  @Override public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    // Recorded so getIsInPictureInPicture reports the current mode.
    this.isInPictureInPicture = isInPictureInPictureMode;
  }

  @Override public void onResume() {
    super.onResume();
    logLifecycle("lifecycle onResume : ");
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Uses the same keys that onCreate reads back.
    outState.putBoolean("with_toolbar", hasToolbar);
    outState.putBoolean("show_nav_back", hasNavIcon);
    outState.putBoolean("is_home", isHome);
  }

  @Override public void onStart() {
    super.onStart();
    logLifecycle("lifecycle onStart : ");
  }

  @Override public void onStop() {
    super.onStop();
    logLifecycle("lifecycle onStop : ");
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    logLifecycle("lifecycle onViewCreated : " + CoreFragment.this);
  }

  public void setTitle() {
    setTitle("");
  }

  /**
   * In contrast mode the colors come from the contrast helper; otherwise they come from the
   * theme's navigation_bar node. Fallbacks are white, except the contrast-mode title, which falls
   * back to black.
   */
  public void setupToolbarColor(Toolbar toolbar) {
    ThemeHelper themeHelper = ThemeHelper.getInstance();
    ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
    boolean isContrastMode = contrastModeHelper.isEnabled();
    JsonNode navThemeDirectives = themeHelper.getDefaultTheme().getDefault().path("navigation_bar");
    // The navigation bar directives go to ViewStyler before the toolbar colors are set here.
    ViewStyler.updateToolbarColor(navThemeDirectives);

    toolbar.setBackgroundColor(isContrastMode ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
        : themeHelper.parseColorOrDefault(Color.WHITE, navThemeDirectives.path("background_color").asText()));
    toolbar.setTitleTextColor(isContrastMode ? contrastModeHelper.getColor(ContrastModeColor.Primary, Color.BLACK)
        : themeHelper.parseColorOrDefault(Color.WHITE, navThemeDirectives.path("title").path("font_color").asText()));
  }

  /**
   * A null eventType runs every event; otherwise only events of that type run. Null entries are
   * skipped, and a failure in one event is logged without stopping the rest.
   */
  public void executeEvents(List<NavEvent> navEvents, @Nullable NavEvent.NavEventType eventType, RenderValues values) {
    if (navEvents == null) return;

    for (NavEvent eachEvent : navEvents) {
      if (eachEvent == null) continue;
      if (eventType != null && eachEvent.getType() != eventType) continue;

      try {
        final String string = TemplateRenderer.renderTemplate(values, eachEvent.getTarget());
        final boolean hasScheme = Uri.parse(string).getScheme() != null;
        if (hasScheme) {
          PrireRoUri.parse(string).toFunction().execute(this);
        } else {
          PrireRoUri.fromParams((Map<String, Object>) values.get("action")).toFunction().execute(this);
        }
      } catch (Exception ex) {
        Logger2.logErrorWithThrowable(TAG, "Unable to execute event!", ex);
      }
    }
  }

  /**
   * Ignored when there is no toolbar. Accessibility flags are reapplied after each change because
   * the toolbar may create its title view when text is set.
   */
  public void setTitle(String title) {
    if (toolbar == null) {
      return;
    }
    toolbar.setTitle(title);
    setToolbarAccessibility();
  }
}
