/*
 * Models a navigation document read from JSON by Jackson. The "navtype" property picks the
 * concrete subclass, and NavDoc itself is used when the type is missing or not in the table. Most
 * fields bind directly through @JsonProperty, and their getters turn absent values into empty or
 * default objects so callers need no null checks. A few JSON keys go through custom setters
 * instead: "on" is parsed item by item, "theme" is kept as a raw map and turned into a JsonNode on
 * first read, and "_tab_id" is converted to an int. Template rendering and equality both go
 * through the render info, id and data source.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.api.PrireRoDocument;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.notes.model.NoteNavDoc;
import com.prirero.android.utils.JsonMapperProvider;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.capture2.CaptureUtils;
import app.i18n.TemplateRenderer;
import app.i18n.ValueConverter;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes({
	// The value of the navtype property picks the class here, and several names share one class:
	// MessageNavDoc for two, WebViewNavDoc for four. Because the type info is marked visible, the
	// same value is also bound into the navtype field.
	@JsonSubTypes.Type(value = NoteNavDoc.class, name = NavType.NOTE),
	@JsonSubTypes.Type(value = MessageNavDoc.class, name = NavType.CONVERSATION),
	@JsonSubTypes.Type(value = MessageNavDoc.class, name = NavType.NEW_MESSAGE),
	@JsonSubTypes.Type(value = MeetingNavDoc.class, name = NavType.NEW_MEETING),
	@JsonSubTypes.Type(value = CameraNavDoc.class, name = NavType.CAMERA),
	@JsonSubTypes.Type(value = NavDoc.class, name = NavType.BLOCKS),
	@JsonSubTypes.Type(value = BlocksListNavDoc.class, name = NavType.BLOCKS_LIST),
	@JsonSubTypes.Type(value = DecoratedNavDoc.class, name = NavType.LIST),
	@JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.WEBVIEW),
	@JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.MAIL),
	@JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.SCAN),
	@JsonSubTypes.Type(value = WebViewNavDoc.class, name = NavType.HOME_LIVE_SESSION),
	@JsonSubTypes.Type(value = ScannerNavDoc.class, name = NavType.SCANNER),
	@JsonSubTypes.Type(value = DocumentNavDoc.class, name = NavType.DOCUMENT),
	@JsonSubTypes.Type(value = MediaNavDoc.class, name = NavType.MEDIA),
	@JsonSubTypes.Type(value = AgendaNavDoc.class, name = NavType.AGENDA),
	@JsonSubTypes.Type(value = BottomNavDoc.class, name = NavType.BOTTOM_NAV),
	@JsonSubTypes.Type(value = EnumNavDoc.class, name = NavType.ENUM)

})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, visible = true,
		include = JsonTypeInfo.As.PROPERTY,
		property = NavType.NAV_DOC_PROPERTY_NAME, defaultImpl = NavDoc.class)
public class NavDoc extends PrireRoDocument {
	private static final long serialVersionUID = 4796600871401286794L;

	protected static final String TAG = NavDoc.class.getSimpleName();

	@JsonProperty("toolbar")
	private List<ToolbarItem> toolbar;

	@JsonProperty(NavType.NAV_DOC_PROPERTY_NAME)
	private String navtype;

	@JsonProperty("i18n")
	private Map<String, Object> i18n;

	@JsonProperty("events")
	private LifecycleAppScripts lifecycleAppScripts;

	// Not bound as a field. It is filled and written only through the "on" setter and getter
	// below, which hold NavEvent objects parsed from the raw entries.
	private ArrayList<NavEvent> navEventSpecs;

	@JsonProperty("ds")
	private DataSource datasource;

	// getDsContext() prefers this map and falls back to parentContext only when this one is null.
	@JsonProperty("_ds_ctx")
	private Map<String, Object> dsContext;

	// Fallback for _ds_ctx, used by getDsContext()
	@Deprecated
	@JsonProperty("_parent_ctx")
	private Map<String, Object> parentContext;

	// Read only through getRenderInfo(), which subclasses may override to return their own render
	// type.
	@JsonProperty("render")
	private RenderInfo baseRender;

	@JsonProperty("fp_type")
	private String fpType;

	@JsonProperty("title")
	private String title;

	@JsonProperty("remote_ds")
	private Map<String, Object> remoteDs;

	@JsonProperty("remote_ds_filters")
	private Map<String, Object> remoteDsFilters;

	@JsonProperty("fullscreen")
	private Boolean fullscreen;

	@JsonProperty("topbarhidden")
	private boolean topBarHidden;

	@JsonProperty("platform")
	private Map<String, Object> platform;

	@JsonProperty("analytic_params")
	private Map<String, Object> analyticParams;

	@JsonProperty("nav_bar_actions")
	private ArrayList<NavigationBarAction> navigationBarActions;

	// -1 means no tab index was given, and it is also the fallback when "_tab_id" cannot be
	// converted.
	private int bottomNavIndex = -1;

	// JSON entry point for "_tab_id", which may arrive as any JSON value. The -1 passed to
	// toIntOrDefault is the default, so the index stays "unset" when conversion fails.
	@JsonProperty("_tab_id")
	public void setBottomNavIndex(Object tabId) { this.bottomNavIndex = ValueConverter.toIntOrDefault(-1, tabId); }

	// Transient cache built from navThemeOverrideMap on first call to getNavThemeOverride(). After
	// Java deserialization it is null again and is rebuilt from the map, which is serialized.
	private transient JsonNode navThemeOverride;

	private Map navThemeOverrideMap;

	@JsonProperty("features")
	private HashMap<String, Object> features;

	@JsonProperty("use_grid_layout")
	private boolean useGridLayout;

	// Creates and stores the map on first call, so entries a caller adds persist on this document.
	public HashMap<String, Object> getFeatures() {
		if (features == null)
			features = new HashMap<>();
		return features;
	}

	public boolean useGridLayout() {
		return useGridLayout;
	}

	public boolean isTopBarHidden() {
		return topBarHidden;
	}

	public Map<String, Object> getAnalyticParams() {
		return analyticParams;
	}

	// Like getFeatures(), the empty list is stored, so callers can append to it.
	public ArrayList<NavigationBarAction> getNavigationBarActions() {
		if (navigationBarActions == null)
			navigationBarActions = new ArrayList<>();
		return navigationBarActions;
	}

	public Map<String, Object> getPlatform() {
		return platform;
	}

	public void setPlatform(final Map<String, Object> platform) {
		this.platform = platform;
	}

	public DataSource getDataSource() {
		return datasource;
	}

	// Needs a data source; with none, datasource is null and this throws NullPointerException.
	public String getDataSourceMapping(String key) { return datasource.getMapping(key); }

	public String getFpType() {
		return fpType;
	}

	public Map<String, Object> getI18n() {
		return i18n;
	}

	// Unlike the lazily stored lists above, this returns a shared immutable empty list, so callers
	// must not add to it.
	public List<ToolbarItem> getToolbar() {
		if (toolbar == null) return Collections.emptyList();
		return toolbar;
	}

	// Never returns null; a missing id becomes "", which getBreadcrumbName() and isNavPresenters()
	// rely on.
	@Override
	public String getId() {
		String id = super.getId();
		return id == null ? "" : id;
	}

	// Goes through getRenderInfo(), so a subclass override of that method also changes which
	// templates are found here.
	public Map<String, Object> getMustacheTemplates() {
		return getRenderInfo().getMustacheTemplates();
	}

	public String getMustacheTemplate(String name) {
		return ValueConverter.toStringOrEmpty(getMustacheTemplates().get(name));
	}

	// Each raw entry is converted to a NavEvent on its own, so one bad entry is logged and skipped
	// without losing the rest. Entries are appended and never cleared, so a second call adds to
	// the earlier list.
	@JsonProperty("on")
	public void setNavEventSpecs(ArrayList<Object> specs) {
		for (Object spec: specs) {
			try {
				NavEvent navEvent = JsonMapperProvider.getMapper().convertValue(spec, NavEvent.class);
				if (navEventSpecs == null) {
					navEventSpecs = new ArrayList<>();
				}
				navEventSpecs.add(navEvent);
			} catch (IllegalArgumentException e) {
				Logger2.logErrorWithThrowable(TAG, "Unable to parse NavEvent for "+getId(), e);
			}
		}
	}

	// Serializes the parsed NavEvent objects back under "on". It also creates and stores an empty
	// list when none was parsed.
	@JsonProperty("on")
	public ArrayList<NavEvent> getNavEventSpecs() {
		if (navEventSpecs == null)
			navEventSpecs = new ArrayList<>();
		return navEventSpecs;
	}

	public String getNavtype() {
		return navtype;
	}

	public Map<String, Object> getRemoteDs() {
		return remoteDs;
	}

	public Map<String, Object> getRemoteDsFilters() {
		return remoteDsFilters;
	}

	// Lookup order is "_ds_ctx", then "_parent_ctx", then an immutable empty map.
	public Map<String, Object> getDsContext() {
		if (dsContext != null) return dsContext;
		if (parentContext != null) return parentContext;
		return Collections.emptyMap();
	}

	public boolean isFullscreen() {
		return ValueConverter.toBoolean(fullscreen);
	}

	// Falls back to the shared EMPTY instance, whose three script getters all return null.
	public LifecycleAppScripts getLifecycleAppScripts() {
		return lifecycleAppScripts == null ? LifecycleAppScripts.EMPTY : lifecycleAppScripts;
	}

	// When no "render" was given, a fresh RenderInfo is built on every call and not stored, so
	// changes made to it are lost.
	public RenderInfo getRenderInfo() {
		return baseRender == null ? new RenderInfo() : baseRender;
	}

	// Kept out of JSON output. Returns Jackson's MissingNode when no theme was set, so callers can
	// chain path() lookups without null checks; otherwise it returns the cached converted node.
	@JsonIgnore
	public JsonNode getNavThemeOverride() {
		if (this.navThemeOverrideMap == null) {
			return MissingNode.getInstance();
		} else {
			if (this.navThemeOverride == null) {
				this.navThemeOverride = JsonMapperProvider.getMapper().convertValue(this.navThemeOverrideMap, JsonNode.class);
			}
			return this.navThemeOverride;
		}
	}


	// Stores only the raw map; the JsonNode form is built later in getNavThemeOverride().
	@JsonProperty("theme")
	public void setNavThemeOverrideMap(Map navThemeOverrideMap) {
		this.navThemeOverrideMap = navThemeOverrideMap;
	}



	// The Crashlytics key records the runtime subclass name before resolving, so a crash during
	// resolution is tagged with it. This reads the raw id field, which can be null, not getId().
	public NavDirectionsType getNavDirectionsType() {
		FirebaseCrashlytics.getInstance().setCustomKey("CallingClass", getClass().getSimpleName());
		return CaptureUtils.resolveNavDirections(id, navtype);
	}

	// Returns null when the document has no data source, so callers must check.
	public SourceLoader getSourceLoader() {
		if (getDataSource() != null) {
			return SourceLoader.forDataSource(getDataSource(), getId());
		}

		return null;
	}

	public int getBottomNavIndex() {
		return bottomNavIndex;
	}

	public void setBottomNavIndex(int bottomNavIndex) {
		this.bottomNavIndex = bottomNavIndex;
	}

	// The title is rendered as a template against the i18n values on each call. A null or empty
	// title gives "" without rendering.
	public String getTitle() {
		if (TextUtils.isEmpty(title)) {
			return "";
		} else {
			return TemplateRenderer.renderTemplate(new RenderValues(i18n), title);
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// Built as title, a fixed table string, the id, then ")". With title "Home" and id "nav_home",
	// it ends in "nav_home)".
	public String getBreadcrumbName() {
		return getTitle() + StringTable.get(6946) + getId() + ")";
	}

	public boolean isNavPresenters() {
		return getId().equals("nav_presenters");
	}

	// Renders the template stored under that name, using this document as the value source.
	public CharSequence render(String id) {
		return TemplateRenderer.renderTemplate(this, getMustacheTemplate(id));
	}

	// Uses instanceof, so a subclass instance can equal a plain NavDoc. Only id, datasource and
	// baseRender are compared, so subclass state such as RenderableNavDoc's row render info plays
	// no part.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (!(obj instanceof NavDoc)) return false;

		NavDoc other = (NavDoc) obj;

		return Objects.equals(this.id, other.id) &&
				Objects.equals(this.datasource, other.datasource) &&
				Objects.equals(this.baseRender, other.baseRender);
	}

	// Hashes the same three fields equals() compares, which keeps equal documents in the same hash
	// bucket.
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{id, datasource, baseRender});
	}

	@Override
	public String toString() {
		return "NavDoc{toolbar=" + toolbar +
				", navtype='" + navtype + '\'' +
				", navEventSpecs=" + navEventSpecs +
				", dsContext=" + dsContext +
				", datasource=" + datasource +
				", i18n=" + i18n +
				", navThemeOverride=" + navThemeOverride +
				", navThemeOverrideMap=" + navThemeOverrideMap +
				", parentContext=" + parentContext +
				", baseRender=" + baseRender +
				", title='" + title + '\'' +
				", fullscreen=" + fullscreen +
				", topBarHidden=" + topBarHidden +
				", analyticParams=" + analyticParams +
				", navigationBarActions=" + navigationBarActions +
				", bottomNavIndex=" + bottomNavIndex +
				", features=" + features +
				", useGridLayout=" + useGridLayout +
				", lifecycleAppScripts=" + lifecycleAppScripts +
				", id='" + id + '\'' +
				", revision='" + revision + '\'' +
				", mustacheTemplates" + getRenderInfo().getMustacheTemplates() + '\'' +
				'}';
	}


	// Field autodetection is off, so the package-private mustacheTemplates binds only through
	// setMustacheTemplates() under the "mapping" key.
	@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
	public static class RenderInfo implements Serializable {
		private static final long serialVersionUID = -5080584483079433489L;

		/**
		 * Package-private so RowRenderInfo can replace it directly from its "params" setter.
		 */
		Map<String, Object> mustacheTemplates;

		@JsonProperty("pagination")
		private PaginationTemplates paginationTemplates;

		public Map<String, Object> getMustacheTemplates() {
			// Returns an immutable empty map when no mapping was given, so callers must not write
			// into the result.
			return mustacheTemplates == null ? Collections.unmodifiableMap(Collections.emptyMap()) : mustacheTemplates;
		}

		public PaginationTemplates getPaginationTemplates() {
			// Builds a new PaginationTemplates with all fields null on each call when "pagination"
			// was absent.
			return paginationTemplates == null ? new PaginationTemplates() : paginationTemplates;
		}

		@JsonProperty("mapping")
		public void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
			this.mustacheTemplates = mustacheTemplates;
		}

		/**
		 * Holds strings that are filled only from JSON; it has no setters, so it is read-only
		 * after binding.
		 */
		public static class PaginationTemplates implements Serializable {
			private static final long serialVersionUID = -6243139660675517042L;

			@JsonProperty("timeframe_start")
			private String timeframeStart;

			@JsonProperty("timeframe_end")
			private String timeframeEnd;

			@JsonProperty("start_time")
			private String startTime;

			@JsonProperty("end_time")
			private String endTime;

			@JsonProperty("day_start")
			private String dayStart;

			@JsonProperty("day_end")
			private String dayEnd;

			@JsonProperty("key")
			private String key;

			@JsonProperty("startpage_key")
			private String startPageKey;

			@JsonProperty("selected_start_time")
			private String selectedStartTime;

			@JsonProperty("title")
			private String title;

			public String getTimeframeStart() {
				return timeframeStart;
			}

			public String getTimeframeEnd() {
				return timeframeEnd;
			}

			public String getStartTime() {
				return startTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public String getDayStart() {
				return dayStart;
			}

			public String getDayEnd() {
				return dayEnd;
			}

			public String getKey() {
				return key;
			}

			public String getStartPageKey() {
				return startPageKey;
			}

			public String getSelectedStartTime() {
				return selectedStartTime;
			}

			public String getTitle() {
				return title;
			}
		}
	}


	// Holds the three optional scripts under "events"; each getter returns null when its key was
	// absent.
	public static class LifecycleAppScripts implements Serializable {
		private static final long serialVersionUID = -6307979783165044917L;

		/**
		 * Shared fallback returned by getLifecycleAppScripts(). It has no setters, so it stays
		 * empty.
		 */
		public final static LifecycleAppScripts EMPTY = new LifecycleAppScripts();

		@JsonProperty("on_appear")
		private AppScriptInfo onAppear;

		@JsonProperty("on_load")
		private AppScriptInfo onLoad;

		@JsonProperty("on_disappear")
		private AppScriptInfo onDisappear;

		public AppScriptInfo getOnAppear() {
			return onAppear;
		}

		public AppScriptInfo getOnLoad() {
			return onLoad;
		}

		public AppScriptInfo getOnDisappear() {
			return onDisappear;
		}
	}
}
