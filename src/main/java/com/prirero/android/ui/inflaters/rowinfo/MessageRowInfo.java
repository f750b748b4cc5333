package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Message row: body, time, status, level label and the level and text colors.
 */
public class MessageRowInfo extends BaseRowInfo {

	public String body;
	public String time;
	public String status;
	public String level;
	public int levelColor;
	public int textColor;
}
