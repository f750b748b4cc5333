/*
 * JSON-mapped settings for an agenda screen: empty-state texts for no content and for no results,
 * a search term, and data sources for the days and for the filters. Jackson fills the annotated
 * private fields, and getters read them back. Only getListId computes a value rather than
 * returning a field.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import text.StringTable;

import java.io.Serializable;

/**
 * JSON-mapped representation of Agenda navdocs.
 */
public class AgendaNavDoc extends NavDoc {

	private static final long serialVersionUID = -4528125352680424632L;

	@JsonProperty("_dynamic_nav") private boolean dynamicNav;
	@JsonProperty("no_content") private EmptyStateData noContent;
	@JsonProperty("no_results") private EmptyStateData noResults;
	@JsonProperty("search_term") private String searchTerm;
	@JsonProperty("agenda_days_ds") private DataSource calendarDs;
	@JsonProperty("filters_ds") private DataSource filtersDs;


	/**
	 * Returns a fixed StringTable entry when _dynamic_nav is true, and the literal main otherwise,
	 * including when the key was absent.
	 */
	public String getListId() {
		return dynamicNav ? StringTable.get(6165) : "main";
	}

	public EmptyStateData getNoContent() {
		return noContent;
	}

	public EmptyStateData getNoResults() {
		return noResults;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public DataSource getCalendarDs() {
		return calendarDs;
	}

	public DataSource getFiltersDs() {
		return filtersDs;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to an enclosing AgendaNavDoc.
	 * It holds the label, icon and action label for one empty state, each null when its key is
	 * missing.
	 */
	public class EmptyStateData implements Serializable {
		private static final long serialVersionUID = 2635975625623344012L;

		@JsonProperty("label") private String label;
		@JsonProperty("icon") private String icon;
		@JsonProperty("action_label") private String actionLabel;

		public String getLabel() {
			return label;
		}

		public String getIcon() {
			return icon;
		}

		public String getActionLabel() {
			return actionLabel;
		}
	}
}
