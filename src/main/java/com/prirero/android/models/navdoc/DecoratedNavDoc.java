/*
 * Navdoc that adds a decoration name, an index key and a search term on top of
 * SearchableAndFilterableNavDoc, and converts the stored decoration name to a DecorationType.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment.DecorationType;

public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {

	private static final long serialVersionUID = 3913178558955447769L;

	@JsonProperty("decoration") private String decoration;
	@JsonProperty("index_key") private String indexKey;
	@JsonProperty("search_term") private String searchTerm;

	/**
	 * Scans the DecorationType values in declaration order and returns the first whose label
	 * matches ignoring case, so a stored name that differs from a label only in letter case still
	 * matches. A null or unmatched name gives PlainDecoration.
	 */
	public DecorationType getDecorationType() {
		if (decoration != null) {
			for (DecorationType decorationType : DecorationType.values()) {
				if (decoration.equalsIgnoreCase(decorationType.label)) {
					return decorationType;
				}
			}
		}
		return DecorationType.PlainDecoration;
	}

	public String getIndexKey() {
		return indexKey;
	}

	public void setDecorationType(DecorationType decorationType) {
		// Stores the type's label, so a later getDecorationType returns this type unless an
		// earlier constant has the same label ignoring case.
		this.decoration = decorationType.label;
	}

	public String getSearchTerm() {
		return searchTerm;
	}
}
