package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * One row of a list or menu: a renderable nav doc whose render info picks its row type. Rows are
 * read as this class whatever their navtype, which stays readable as a plain property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends RenderableNavDoc {
	private static final long serialVersionUID = 1L;

	@JsonProperty("height") private int rowHeight;

	/**
	 * The row's height in dp; 0 (absent) or less means the row keeps its layout's height.
	 */
	public int getRowHeight() {
		return rowHeight;
	}
}
