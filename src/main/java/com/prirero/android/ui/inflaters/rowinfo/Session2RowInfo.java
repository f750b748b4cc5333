package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Session row with start and end, a full line title, tag colors, registered state and whether the
 * end date is hidden (null when the row does not say).
 */
public class Session2RowInfo extends BaseSessionRowInfo {

	public String start;
	public String end;
	public String fullLineTitle;
	public String tag;
	public String registered;
	public String tagColor;
	public String tagFontColor;
	public Boolean endDateHidden;
}
