/*
 * Maps each navtype string of a NavDoc to the fragment class that renders it and to the nav graph
 * destination that hosts it. The fragment is found by class name through reflection each time
 * fragmentClass is read. Each name here must therefore match a real class, or reading it fails.
 */
package com.prirero.android

import com.jnj.prirero.events.R

/**
 * The screen a NavDoc opens, picked by its navtype ([key]). The fragment is named by class name, as
 * the nav graph names its destinations, and loaded when asked for; [destinationId] is the nav graph's
 * destination that shows it.
 */
enum class NavDirectionsType(@JvmField val key: String, private val fragmentName: String, @JvmField val destinationId: Int) {
    /**
     * Every key in this list is distinct, so a key names at most one entry. Each entry pairs its
     * fragment with its own destination id.
     */
    NOTE("note_nav", "com.prirero.android.notes.NoteNavUi", R.id.fragment_note_nav),
    CONVERSATION("conversation_nav", "com.prirero.android.fragments.conversation.ConversationNavFragment", R.id.fragment_conversation_nav),
    NEW_MESSAGE("newmessage_nav", "com.prirero.android.fragments.conversation.NewMessageNavFragment", R.id.fragment_newmessage_nav),
    NEW_MEETING("newmeeting_nav", "com.prirero.android.modules.meeting.NewMeetingFragment", R.id.fragment_newmeeting_nav),
    BLOCKS("blocks_nav", "com.prirero.android.fragments.BlocksNavFragment", R.id.fragment_blocks_nav),
    BLOCKS_LIST("blocks_list_nav", "com.prirero.android.fragments.BlocksListNavFragment", R.id.fragment_blocks_list_nav),
    LIST("list_nav", "com.prirero.android.fragments.ListNavFragment", R.id.fragment_list_nav),
    WEBVIEW("webview_nav", "com.prirero.android.fragments.WebViewNavFragment", R.id.fragment_webview_nav),
    CAROUSEL("carousel_nav", "com.prirero.android.fragments.CarouselNavFragment", R.id.fragment_carousel_nav),
    SCAN("scan_nav", "com.prirero.android.fragments.ScanNavFragment", R.id.fragment_scan_nav),
    SCANNER("scanner_nav", "com.prirero.android.modules.qrscanner.ScannerNavFragment", R.id.fragment_scanner_nav),
    /**
     * LOADING's key is downloading_nav, not loading_nav, so it has to be matched under that
     * string.
     */
    LOADING("downloading_nav", "com.prirero.android.fragments.LoadingFragment", R.id.fragment_downloading_nav),
    OFFLINE_HOME("offline_home", "com.prirero.android.offline.OfflineHomeFragment", R.id.fragment_offline_home),
    HOME_LIVE_SESSION("home_live_session", "com.prirero.android.ui.livestream.LiveStreamComposeFragment", R.id.fragment_home_live_session),
    LEADS_LIST("leads_nav", "com.prirero.android.leads.list.presentation.LeadsListFragment", R.id.fragment_leads_nav),
    PAGINATED_LIST("paginated_list_nav", "com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg", R.id.fragment_paginated_list_nav),
    PDF("document_nav", "com.prirero.android.fragments.DocumentNavFragment", R.id.fragment_document_nav),
    MEDIA("media_nav", "com.prirero.android.fragments.MediaNavFragment", R.id.fragment_media_nav),
    AGENDA("agenda_nav", "com.prirero.android.fragments.agenda.AgendaNavFragment", R.id.fragment_agenda_nav),
    BOTTOM_NAV("navigation_bar_nav", "com.prirero.android.bottombar.BottomNavigationNavFragment", R.id.fragment_navigation_bar_nav),
    ENUM("enum_nav", "com.prirero.android.fragments.EnumNavFragment", R.id.fragment_enum_nav),
    NEW_FEED("new_feed", "com.prirero.android.homefeed.HomeFeedComposeFragment", R.id.fragment_new_feed),
    /**
     * FALLBACK, OFFLINE_HOME, NEW_FEED and HOME_LIVE_SESSION use keys without the _nav suffix that
     * the others share.
     */
    FALLBACK("fallback", "com.prirero.android.fragments.BlankFragment", R.id.fragment_fallback);

    /** The section of the translations that belongs to this screen type. */
    @JvmField val value: String = key

    /**
     * Class.forName runs on every read and throws ClassNotFoundException when no class has that
     * name. Nothing is cached, so each read looks the class up again.
     */
    val fragmentClass: Class<*>
        get() = Class.forName(fragmentName)
}
