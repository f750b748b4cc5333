package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Session row with its tag colors, track indicator color, start and registered state.
 */
public class SessionRowInfo extends BaseSessionRowInfo {

	public String tag;
	public String tagColor;
	public String tagTitleColor;
	public String tagBorderColor;
	public String trackIndicatorColor;
	public String start;
	public String registered;
}
