/*
 * Opens a navigation document chosen by the function's parameters. execute finds the document id,
 * first under a string-table key and then under "_id". It handles "offline_home" directly and
 * records the id in Crashlytics. It then merges the stored attributes for that id with the
 * parameters. loadNavDocument converts the map to a NavDoc with the shared Jackson mapper and, by
 * its directions type, opens a live session, a PDF loader, a paginated list or the default
 * NavDocDirections. Every step after execute is open, so a subclass can replace it.
 */
package com.prirero.android.functions

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jnj.prirero.events.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.PrireRoUri
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.ui.livestream.LiveSessionActivity
import com.prirero.android.utils.JsonMapperProvider
import app.activation.compose.LandingPageDirections
import navigation.NavDirection
import directions.NavDocDirections
import app.branding.NavDocArguments
import text.StringTable
import timber.log.Timber

open class OpenNavFunction : UIPrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val application = PrireRoApplication.instance
        val parameters = parameters
        // Both an empty and a missing value fall back to "_id".
        var navDocId = parameters[StringTable.get(6108)] as String?
        if (TextUtils.isEmpty(navDocId)) {
            navDocId = parameters["_id"] as String?
        }
        val attributesProvider = application.attributes
        // Returns before the Crashlytics key and the attribute merge.
        if (navDocId != null && navDocId == "offline_home") {
            NavHostFragment.findNavController(fragment).navigate(LandingPageDirections(4), NavDocArguments.createDefaultExtras())
            return
        }
        navDocId?.run {
            FirebaseCrashlytics.getInstance().setCustomKey("NavDoc", this)
        }
        if (TextUtils.isEmpty(navDocId)) {
            // Without an id, only the parameters describe the document.
            loadNavDocument(fragment, parameters)
        } else {
            // Home ids first pop back to fragment_home, keeping it, so the document opens on top
            // of home.
            if (("nav_home1" == navDocId || "nav_home" == navDocId)) {
                NavHostFragment.findNavController(fragment).popBackStack(R.id.fragment_home, false)
            }
            @Suppress("UNCHECKED_CAST")
            val navDocAttributes = attributesProvider[navDocId] as Map<String, Any>?
            val navDocMap = HashMap<String, Any>()
            if (navDocAttributes != null) {
                navDocMap.putAll(navDocAttributes)
            }
            // Parameters go in after the attributes, so they win on a shared key. For example,
            // attributes {title: A} with parameters {title: B} give B.
            navDocMap.putAll(parameters)
            loadNavDocument(fragment, navDocMap)
        }
    }

    open fun logError(errorMsg: String?, param: Throwable?) {
        Timber.d(param, errorMsg)
    }

    /**
     * The fallback direction used by loadNavDocument.
     */
    open fun getNavDirections(navDoc: NavDoc, beforeStart: Boolean): NavDirection {
        return NavDocDirections(navDoc, mUri.beforeStart, true)
    }

    /**
     * Wraps the PDF bundle in a NavDirection to fragment_pdf_loading.
     */
    open fun showPdfFragment(fragment: Fragment, dstNavDoc: DocumentNavDoc) {
        val args = LoadPdfFragment.newBundleWithNavDoc(dstNavDoc)
        addTopFragment(fragment, object : NavDirection {
            override val actionId: Int
                get() = R.id.fragment_pdf_loading

            override val arguments: Bundle
                get() = args
        })
    }

    /**
     * A live session starts its own activity outside the nav graph; failures are logged.
     */
    open fun openLiveSession(fragment: Fragment, srcNavDoc: WebViewNavDoc) {
        val activity = fragment.requireActivity()
        try {
            val intent = LiveSessionActivity.getIntent(activity, srcNavDoc)
            activity.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, srcNavDoc: NavDoc) {
        val args = PaginatedListNavFrg.bundleFromNavDoc(srcNavDoc)
        addTopFragment(fragment, object : NavDirection {
            override val actionId: Int
                get() = R.id.to_fragment_paginated_list

            override val arguments: Bundle
                get() = args
        })
    }

    open fun loadNavDocument(fragment: Fragment, parameters: Map<String, Any>) {
        val mapper = JsonMapperProvider.getMapper()
        // The casts below assume the mapper yields WebViewNavDoc for WEBVIEW and DocumentNavDoc
        // for PDF.
        val srcNavDoc = mapper.convertValue(parameters, NavDoc::class.java)
        val navDirType = srcNavDoc.navDirectionsType
        // WEBVIEW with a liveStreamId opens a live session. WEBVIEW or PAGINATED_LIST with
        // remoteDs opens a paginated list, and PDF opens the loader. Every other case reaches the
        // fallback below.
        when (navDirType) {
            NavDirectionsType.WEBVIEW -> {
                if ((srcNavDoc as WebViewNavDoc).liveStreamId != null) {
                    openLiveSession(fragment, srcNavDoc)
                    return
                }
                // Without a live stream a web view falls back to the paginated list check
                if (srcNavDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, srcNavDoc)
                    return
                }
            }

            NavDirectionsType.PDF -> {
                showPdfFragment(fragment, srcNavDoc as DocumentNavDoc)
                return
            }

            NavDirectionsType.PAGINATED_LIST -> {
                if (srcNavDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, srcNavDoc)
                    return
                }
            }

            else -> {}
        }
        addTopFragment(fragment, getNavDirections(srcNavDoc, mUri.beforeStart))
    }

    /**
     * Passes the uri to the superclass setUri.
     */
    open fun setPrireRoUri(uri: PrireRoUri) {
        super.setUri(uri)
    }
}
