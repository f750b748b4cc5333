/*
 * String constants for the values of the navtype JSON property, which NavDoc's subtype table maps
 * to concrete classes. Some of them, such as CAROUSEL, LOADING and PAGINATED_LIST, do not appear
 * in that table.
 */
package com.prirero.android.models.navdoc;

public class NavType {
	/**
	 * Names the JSON property that carries the type value. It is package-private and used by
	 * NavDoc both for type info and for the navtype field.
	 */
	static final String NAV_DOC_PROPERTY_NAME = "navtype";
	public static final String NOTE = "note_nav";
	public static final String CONVERSATION = "conversation_nav";
	public static final String NEW_MESSAGE = "newmessage_nav";
	public static final String NEW_MEETING = "newmeeting_nav";
	public static final String CAMERA = "camera_nav";
	public static final String BLOCKS = "blocks_nav";
	public static final String BLOCKS_LIST = "blocks_list_nav";
	public static final String LIST = "list_nav";
	public static final String WEBVIEW = "webview_nav";
	public static final String CAROUSEL = "carousel_nav";
	public static final String MAIL = "mail_nav";
	public static final String SCAN = "scan_nav";
	public static final String SCANNER = "scanner_nav";
	public static final String LOADING = "downloading_nav";
	public static final String OFFLINE_HOME = "offline_home";
	public static final String HOME_LIVE_SESSION = "home_live_session";
	public static final String LEADS_LIST = "leads_nav";
	public static final String SESSIONS_LIST = "sessionslist_nav";
	public static final String PAGINATED_LIST = "paginated_list_nav";
	public static final String DOCUMENT = "document_nav";
	public static final String MEDIA = "media_nav";
	public static final String AGENDA = "agenda_nav";
	public static final String SESSION_SCANNER = "native_session_scanner";
	public static final String BOTTOM_NAV = "navigation_bar_nav";
	public static final String ENUM = "enum_nav";
}
