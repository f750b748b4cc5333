package com.prirero.android.ui.inflaters.rowinfo;

/**
 * A BaseRowInfo row of a session list: the page it belongs to, its session row type and whether it
 * shows expanded.
 */
public class BaseSessionRowInfo extends BaseRowInfo {

	public String pageKey;
	public String sessionRowType;
	public boolean expand;
}
