/*
 * JSON-mapped layout settings for a list of blocks: pull to refresh, column counts per
 * orientation, search, filters, divider, padding and an optional parallax header image. Field
 * initialisers act as defaults and stay in place whenever the JSON omits a key. Three static
 * nested types model the divider, padding and header objects.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import java.io.Serializable;

/**
 * JSON-mapped representation of BlocksList navdocs.
 */
public class BlocksListNavDoc extends NavDoc {

	private static final long serialVersionUID = -4101329264177276562L;

	/**
	 * Defaults are pull to refresh on, one column in each orientation and thin landscape columns
	 * on. searchable stays false unless the JSON sets it.
	 */
	@JsonProperty("pull_to_refresh") private boolean pullToRefreshEnabled = true;
	@JsonProperty("columns_portrait") private int portraitColumnCount = 1;
	@JsonProperty("columns_landscape") private int landscapeColumnCount = 1;
	@JsonProperty("columns_landscape_thin") private boolean landscapeColumnThin = true;
	@JsonProperty("searchable") private boolean searchable;
	@JsonProperty("search_term") private String searchTerm;
	@JsonProperty("filters_ds") private DataSource filtersDs;
	@JsonProperty("list_divider") private ListDivider listDivider;
	/**
	 * Starts as a ListPadding with zero values, so getListPadding is non-null when the key is
	 * absent. The divider and the parallax header stay null in that case.
	 */
	@JsonProperty("list_padding") private ListPadding listPadding = new ListPadding();
	@JsonProperty("parallax_header") private ParallaxHeader parallaxHeader;


	public boolean isPullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	public int getLandscapeColumnCount() {
		return landscapeColumnCount;
	}

	public boolean isLandscapeColumnThin() {
		return landscapeColumnThin;
	}

	public int getPortraitColumnCount() {
		return portraitColumnCount;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public DataSource getFiltersDs() {
		return filtersDs;
	}

	public ListDivider getListDivider() {
		return listDivider;
	}

	public ListPadding getListPadding() {
		return listPadding;
	}

	public ParallaxHeader getParallaxHeader() {
		return parallaxHeader;
	}


	public static class ListDivider implements Serializable {

		private static final long serialVersionUID = 2696744750146072316L;
		/**
		 * The two known divider type strings. type itself is a free string, so any other value is
		 * kept exactly as given.
		 */
		public static final String TYPE_LINE = "line";
		public static final String TYPE_SPACE = "space";

		@JsonProperty("type") private String type;
		@JsonProperty("color") private String color;
		/**
		 * A plain int, so an omitted size reads as 0.
		 */
		@JsonProperty("size") private int size;

		public String getColor() {
			return color;
		}

		public int getSize() {
			return size;
		}

		public String getType() {
			return type;
		}
	}

	public static class ListPadding implements Serializable {

		private static final long serialVersionUID = -2758423318775794755L;

		/**
		 * Both sides default to 0, so a padding object that gives only one side leaves the other
		 * side at 0.
		 */
		@JsonProperty("horizontal") private int horizontal = 0;
		@JsonProperty("vertical") private int vertical = 0;

		public int getHorizontal() {
			return horizontal;
		}

		public int getVertical() {
			return vertical;
		}
	}

	public static class ParallaxHeader implements Serializable {

		private static final long serialVersionUID = 2905129598759156752L;

		/**
		 * Only the image URL is mapped; it stays null when the header object lacks image_url.
		 */
		private @JsonProperty("image_url") String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}
	}
}
