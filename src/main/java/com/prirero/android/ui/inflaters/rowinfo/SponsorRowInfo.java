/*
 * Base row plus sponsor level, body, status, time, and two colours stored as ints.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {

	public String level;
	public String body;
	public String status;
	public int levelColor;
	public int textColor;
	public String time;

}
