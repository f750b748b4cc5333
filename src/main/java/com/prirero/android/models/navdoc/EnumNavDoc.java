/*
 * JSON-mapped navdoc listing row elements and header rows, with a banner-layout switch that
 * defaults to true. Access to the elements strips null entries before returning them.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnumNavDoc extends NavDoc {

	private static final long serialVersionUID = -9000026931896084271L;

	@JsonProperty("el") protected List<SpotManRowNavDoc> elements;
	@JsonProperty("header") private List<RowNavDoc> header;
	@JsonProperty("use_banner_layout") private boolean useBannerLayout = true;


	public boolean isBannerLayoutEnabled() {
		return useBannerLayout;
	}

	/**
	 * Removes nulls in place when the list allows it, which also changes the stored field. If
	 * removal throws UnsupportedOperationException, a filtered copy is returned and the field is
	 * left as it was, so the filtering repeats on each call. A null field gives an immutable empty
	 * list.
	 */
	public List<? extends RowNavDoc> getElements() {
		List<SpotManRowNavDoc> list = elements;

		if (list == null) {
			list = Collections.emptyList();
		} else {
			try {
				if (list.contains(null)) {
					list.removeAll(Collections.singleton(null));
				}
			} catch (UnsupportedOperationException exc) {
				// The list is immutable, so filter a copy instead
				ArrayList<SpotManRowNavDoc> filteredFilesSet = new ArrayList<>(list);

				if (filteredFilesSet.contains(null)) {
					filteredFilesSet.removeAll(Collections.singleton(null));
				}

				list = filteredFilesSet;
			}
		}

		return list;
	}

	public List<RowNavDoc> getHeaders() {
		// Creates and stores an empty list on the first call, so every later caller gets, and can
		// add to, that same list.
		if (header == null) header = new ArrayList<>();
		return header;
	}
}
