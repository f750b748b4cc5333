package com.prirero.android

/**
 * The screen a NavDoc opens, picked by its navtype ([key]). The fragment is named by class name, as
 * the nav graph names its destinations, and loaded when asked for.
 */
enum class NavDirectionsType(@JvmField val key: String, private val fragmentName: String) {
    NOTE("note_nav", "com.prirero.android.notes.NoteNavUi"),
    CONVERSATION("conversation_nav", "com.prirero.android.fragments.conversation.ConversationNavFragment"),
    NEW_MESSAGE("newmessage_nav", "com.prirero.android.fragments.conversation.NewMessageNavFragment"),
    NEW_MEETING("newmeeting_nav", "com.prirero.android.modules.meeting.NewMeetingFragment"),
    LIST("list_nav", "com.prirero.android.fragments.ListNavFragment"),
    WEBVIEW("webview_nav", "com.prirero.android.fragments.WebViewNavFragment"),
    CAROUSEL("carousel_nav", "com.prirero.android.fragments.CarouselNavFragment"),
    SCAN("scan_nav", "com.prirero.android.fragments.ScanNavFragment"),
    SCANNER("scanner_nav", "com.prirero.android.modules.qrscanner.ScannerNavFragment"),
    LOADING("downloading_nav", "com.prirero.android.fragments.LoadingFragment"),
    OFFLINE_HOME("offline_home", "com.prirero.android.offline.OfflineHomeFragment"),
    HOME_LIVE_SESSION("home_live_session", "com.prirero.android.ui.livestream.LiveStreamComposeFragment"),
    LEADS_LIST("leads_nav", "com.prirero.android.leads.list.presentation.LeadsListFragment"),
    PAGINATED_LIST("paginated_list_nav", "com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg"),
    PDF("document_nav", "com.prirero.android.fragments.DocumentNavFragment"),
    MEDIA("media_nav", "com.prirero.android.fragments.MediaNavFragment"),
    AGENDA("agenda_nav", "com.prirero.android.fragments.agenda.AgendaNavFragment"),
    BOTTOM_NAV("navigation_bar_nav", "com.prirero.android.bottombar.BottomNavigationNavFragment"),
    ENUM("enum_nav", "com.prirero.android.fragments.EnumNavFragment"),
    NEW_FEED("new_feed", "com.prirero.android.homefeed.HomeFeedComposeFragment"),
    FALLBACK("fallback", "com.prirero.android.fragments.BlankFragment");

    /** The section of the translations that belongs to this screen type. */
    @JvmField val value: String = key

    val fragmentClass: Class<*>
        get() = Class.forName(fragmentName)
}
