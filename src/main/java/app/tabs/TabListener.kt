package app.tabs

import com.google.android.material.tabs.TabLayout

/** The tab layout's selection listener and its tabs, under the names the tab listeners use. */
typealias TabListener = TabLayout.OnTabSelectedListener

typealias TabItem = TabLayout.Tab
