/*
 * Serializable holder for one conversation row: message text and metadata strings, sending and
 * last flags, and a timestamp in seconds, plus the raw data inherited from RowInfo.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class ConversationRowInfo extends RowInfo {

	private static final long serialVersionUID = -5615889567293919111L;
	/**
	 * Call-event codes as fixed lower-case strings. The $NON-NLS marker flags them as text that is
	 * not to be translated.
	 */
	public static final String CALL_START = "callstart"; //$NON-NLS-1$
	public static final String CALL_JOIN = "calljoin"; //$NON-NLS-1$
	public static final String CALL_PART = "callpart"; //$NON-NLS-1$
	public static final String CALL_STOP = "callstop"; //$NON-NLS-1$

	public String status;
	public String id;
	public String fpOwner;
	public String img;
	public String body;
	public String time;
	public String type;
	public String conversationId;
	public String systemNotification;
	public boolean sending;
	public boolean last;
	public String dateNotification;
	public long timestampSeconds;
}
