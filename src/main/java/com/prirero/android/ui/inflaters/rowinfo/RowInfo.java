/*
 * Root of the row-info types: serializable, carries only raw render data, and prints it between a
 * StringTable prefix and a closing brace.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.io.Serializable;

public class RowInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized rows readable while the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = -1903289689874966015L;

    public RenderValues rawData;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(StringTable.get(3968));
		sb.append(rawData);
		sb.append('}');
		return sb.toString();
	}
}
