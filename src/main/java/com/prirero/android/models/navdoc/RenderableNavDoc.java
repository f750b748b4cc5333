/*
 * Adds row rendering to a navigation document. Its "render" object is a RowRenderInfo carrying a
 * row type string, a row theme and templates. The row type string picks a RowRenderType, which
 * supplies the row inflater and the row info calculator for this document. getRenderInfo() is
 * overridden to return the row variant, so inherited template lookups read its templates.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.ui.inflaters.BaseRowInflater;
import com.prirero.android.ui.inflaters.SessionType;
import com.prirero.android.ui.inflaters.datacalculator.RowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.JsonMapperProvider;

import text.StringTable;

import java.util.HashMap;
import java.util.Map;

public class RenderableNavDoc extends NavDoc {
	private static final long serialVersionUID = -7129980483868348038L;

	@JsonProperty("render")
	private RowRenderInfo rowRender;

	/**
	 * Shape of the "params" object. Both maps start empty, so a missing key inside params yields
	 * an empty map, not null.
	 */
	public static class RowRenderInfoParams {
		@JsonProperty("mapping")
		public Map<String, Object> mapping = new HashMap<>();
		@JsonProperty("theme")
		public Map<String, Object> theme = new HashMap<>();
		private RowRenderInfoParams() {};
	}

	public static class RowRenderInfo extends RenderInfo {
		private static final long serialVersionUID = -3362539197741511351L;

		private String rowNavRenderType;
		private transient JsonNode rowThemeOverride;
		private Map rowThemeOverrideMap;

		public String getRowNavRenderType() {
			return rowNavRenderType;
		}

		/**
		 * "navtype" and "row_type" both write the same field; whichever key Jackson applies last
		 * wins.
		 */
		@JsonProperty("navtype")
		public void setRowNavRenderType(String rowNavRenderType) {
			this.rowNavRenderType = rowNavRenderType;
		}

		@JsonProperty("row_type")
		public void setRowNavRenderTypeApi(String rowNavRenderType) {
			this.rowNavRenderType = rowNavRenderType;
		}

		/**
		 * Replaces both the theme map and the template map at once. With "params": {"mapping": {}}
		 * and no theme, the theme becomes an empty map, so getRowThemeOverride() returns an empty
		 * object node, not MissingNode.
		 */
		@JsonProperty("params")
		public void setRowNavRenderTypeParams(RowRenderInfoParams params) {
			this.rowThemeOverrideMap = params.theme;
			this.mustacheTemplates = params.mapping;
		}

		/**
		 * Same lazy pattern as NavDoc's theme: MissingNode when no map is set, otherwise the
		 * converted node is cached in the transient field.
		 */
		@JsonIgnore
		public JsonNode getRowThemeOverride() {
			if (this.rowThemeOverrideMap == null) {
				return MissingNode.getInstance();
			} else {
				if (this.rowThemeOverride == null) {
					this.rowThemeOverride = JsonMapperProvider.getMapper().convertValue(this.rowThemeOverrideMap, JsonNode.class);
				}
				return this.rowThemeOverride;
			}
		}

		@JsonProperty("theme")
		public void setRowThemeOverride(Map rowThemeOverrideMap) {
			this.rowThemeOverrideMap = rowThemeOverrideMap;
		}

		/**
		 * Writes the raw theme map back out under "theme", so the row theme survives a JSON round
		 * trip.
		 */
		@JsonProperty("theme")
		public Map getRowThemeOverridePersistent() {
			return this.rowThemeOverrideMap;
		}

	}

	private String getRowRenderTypeString() {
		return getRenderInfo().getRowNavRenderType();
	}

	public BaseRowInflater getInflater() {
		return getRowRenderType().getInflater(this);
	}

	public <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator() {
		return getRowRenderType().getRowInfoCalculator(this);
	}

	/**
	 * A special case forces SponsorRow when the row type equals a fixed table string and the id is
	 * exactly "nav_sponsorlist". Every other combination goes through fromString.
	 */
	public RowRenderType getRowRenderType() {
		final String rowTypeString = getRowRenderTypeString();

		//special case handling for sponsor nav doc
		if (StringTable.get(1936).equals(rowTypeString) && "nav_sponsorlist".equals(id)) {
			return RowRenderType.SponsorRow;
		} else {
			return RowRenderType.fromString(rowTypeString);
		}
	}

	public JsonNode getRowThemeOverride() {
		return getRenderInfo().getRowThemeOverride();
	}

	/**
	 * The session type is not used here; the result is the same as getRowThemeOverride().
	 */
	public JsonNode getSessionRowThemeOverride(final SessionType sessionType) {
		return getRowThemeOverride();
	}

	/**
	 * Returns a fresh, unstored RowRenderInfo when no "render" was bound. The inherited baseRender
	 * field is not consulted.
	 */
	@Override
	public RowRenderInfo getRenderInfo() {
		return rowRender == null ? new RowRenderInfo() : rowRender;
	}

	/**
	 * The rowType argument is ignored; this is the same as getRowRenderType().
	 */
	public RowRenderType getRowRenderType(String rowType) {
		return getRowRenderType();
	}

	/**
	 * The rowType argument is ignored and the row render info is returned.
	 */
	public RenderInfo getRenderInfo(String rowType) {
		return getRenderInfo();
	}
}
