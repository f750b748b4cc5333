/*
 * Shows a Compose menu list of header, item, profile and sync rows, backed by a view model scoped
 * to the host activity. A receiver is registered in onCreate and removed in onDestroy. When its
 * broadcast arrives, or a reload is triggered, the fragment reads the "nav_spotman" attribute from
 * the application, converts it to an EnumNavDoc, pushes it to the view model with true and keeps
 * it as its own nav doc. onCreateView builds a ComposeView that provides a prepared theme nav node
 * to its content and hands drawing to renderScreen with this fragment.
 */
package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.activityViewModels
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.JsonMapperProvider
import app.lambdas.SnackbarEvent
import app.ui.compose.ActivationPagePreviews
import app.menu.OpenTargetsAction
import app.menu.SpotManMenuAction
import app.menu.renderHeaderRow
import app.menu.renderItemRow
import app.menu.renderProfileRow
import app.menu.renderSyncRow
import org.joda.time.DateTime
import text.StringTable
import theme.LocalColorPalette
import timber.log.Timber

class SpotManMenuComposeFragment :
    NavFrg<EnumNavDoc>() {
    /**
     * Both halves start as the same table string. Each onCreateView moves the second half into the
     * first and stores a new "AVATAR_" key stamped with the current time: (s, s) becomes (s,
     * AVATAR_t1), then (AVATAR_t1, AVATAR_t2).
     */
    private var cacheKeys: Pair<String, String> = StringTable.a(566).let { it to it }
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    val viewModel: SpotManMenuViewModel by activityViewModels()

    fun reloadWithCurrentNavDoc() {
        // A missing or null attribute leaves the view model and the nav doc unchanged.
        val newNavMap = PrireRoApplication.instance.attributes["nav_spotman"] as Map<*, *>?
        try {
            if (newNavMap != null) {
                // If Jackson cannot map the attribute onto EnumNavDoc, it throws and the catch
                // below logs it, so neither assignment after this line runs.
                val newSpotManNavDoc: EnumNavDoc = JsonMapperProvider.mapper().convertValue(newNavMap, EnumNavDoc::class.java)
                viewModel.updateNavDoc(newSpotManNavDoc, true)
                _navDoc = newSpotManNavDoc
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception mapping new navdoc")
        }
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The palette value is passed as a packed ULong colour.
            CircularProgressIndicator(color = Color(LocalColorPalette.current.primary.toULong()))
        }
    }

    @Composable
    fun SnackbarBackgroundColor(
        data: SnackbarData,
    ): Color = if (data.message == trHelper.translate("sync.success")) {
        Color(LocalColorPalette.current.green.toULong())
    } else {
        // Blending 80% onSurface over surface gives an opaque colour.
        MaterialTheme.colors.onSurface.copy(alpha = 0.8f).compositeOver(MaterialTheme.colors.surface)
    }

    @Composable
    fun SpotManList(data: List<Row>, listState: LazyListState, enabled: Boolean, collapsed: Boolean) {
        LazyColumn(
            modifier = Modifier.testTag("SpotMan Menu Content"),
            state = listState,
        ) {
            itemsIndexed(
                items = data,
                key = { _, item -> item.id },
            ) { _, row ->
                val context = LocalContext.current
                when (row) {
                    is HeaderRow -> renderHeaderRow(row)
                    is ItemRow -> renderItemRow(row, !enabled && !row.availableOffline, true, OpenTargetsAction(row, context, 0))
                    is ProfileRow -> renderProfileRow(row, collapsed, OpenTargetsAction(row, context, 1), SpotManMenuAction(this@SpotManMenuComposeFragment, 0), !enabled && !row.availableOffline)
                    is SyncRow -> renderSyncRow(row, true, SpotManMenuAction(this@SpotManMenuComposeFragment, 1))
                    is TabBarItemRow -> Unit
                    else -> Unit
                }
            }
        }
    }

    override fun getViewName(): String = "app-menu"
    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            reloadWithCurrentNavDoc()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once per fragment instance and unregistered in onDestroy, so the receiver
        // lives exactly as long as the fragment.
        broadcastManager.registerReceiver(navDocUpdateReceiver, IntentFilter("event_data_replicated_and_calculated"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            val imgCacheKey = cacheKeys.second
            cacheKeys = imgCacheKey to "AVATAR_${DateTime.now()}"
            val themeNav = themeHelper.theme.getNav(navDoc).also {
                // The cast throws if the theme returns a nav node that is not an object.
                val nav = it as ObjectNode
                val newPath = nav.get("profilerow_nav")
                // Copies the profile row settings under a second key in the same node. If
                // "profilerow_nav" is absent, Jackson stores a null node there.
                nav.set<ObjectNode>("profile_new_row_nav", newPath)
            }
            // Disposes the composition with the view tree's lifecycle, so a new view gets a fresh
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The menu rows read their theme from this node.
                CompositionLocalProvider(ActivationPagePreviews.loadingState provides themeNav) {
                    renderScreen(this@SpotManMenuComposeFragment)
                }
            }
        }
    }

    /** Loads the menu for the current nav doc; reloads pass true instead. */
    fun loadMenu() = viewModel.updateNavDoc(navDoc, false)

    /** A pull on the list syncs the event. */
    fun onReload() = viewModel.updateSyncState(false)

    @Composable
    fun MenuSnackbarHost(hostState: SnackbarHostState) {
        SnackbarHost(hostState) { data ->
            Snackbar(snackbarData = data, backgroundColor = SnackbarBackgroundColor(data))
        }
    }

    suspend fun showSnackbar(scaffoldState: ScaffoldState, event: SnackbarEvent) {
        // The event key is translated first; there is no action label, and the call suspends until
        // the snackbar is dismissed.
        scaffoldState.snackbarHostState.showSnackbar(trHelper.translate(event.key), null, SnackbarDuration.Short)
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcastManager.unregisterReceiver(navDocUpdateReceiver)
    }

    override fun onReloadTriggered() {
        // The base reload runs first, then the nav doc is re-read from the application attributes.
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }
}
