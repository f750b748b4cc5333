/*
 * Shows a diagnostics screen built with Jetpack Compose: a list of cards, one per
 * DiagnosticsSection, each holding rows that show data, toggle a checkbox, run an action or pick
 * from a dropdown. Data flows one way: onCreate collects the view model's state flow into the
 * list, and row views turn user taps into intents passed to handleUserIntent. Results come back on
 * a separate sideEffects flow, which onCreate collects to show snackbars, open other screens,
 * update the device status document or clear app data. Row views own no checked or selected value;
 * they redraw only when the view model emits new sections.
 */
package com.prirero.android.ui.diagnostics

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.PrireRoApplication
import com.prirero.android.models.DeviceStatus
import com.prirero.android.ui.diagnostics.theme.DiagnosticsTheme
import app.i18n.ViewStyler

class DiagnosticsActivity : ComponentActivity() {

    /**
     * Draws one section as a card: a bold title tinted with the toolbar colour, then each row with
     * a Divider above it, so the first divider separates the title from the first row.
     * animateContentSize animates the card when a section gains or loses rows.
     */
    @Composable
    fun DiagnosticsSectionView(diagnosticsSection: DiagnosticsSection, viewModel: DiagnosticsViewModel) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp), elevation = 4.dp) {
            Column(Modifier.padding(16.dp).animateContentSize()) {
                // The toolbar colour must be non-null here because of the !! unwrap; it is
                // converted with toInt() for Color(Int).
                val toolbarColour = ViewStyler.getToolbarColor()!!
                Text(diagnosticsSection.sectionTitle,
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp),
                    color = Color(toolbarColour.toInt()),
                    fontWeight = FontWeight.Bold)

                // map is used only to emit composables; the returned list is discarded.
                diagnosticsSection.sectionRows.map { row ->
                    Divider()
                    row.toComposable(viewModel)
                }
            }
        }
    }

    @Composable
    private fun DiagnosticsRow.toComposable(model: DiagnosticsViewModel) {
        when(this) {
            is DiagnosticsRow.ClickableRow -> ClickableRowView(this, { model.handleUserIntent(ElementClickedIntent(key = this.key)) } )
            is DiagnosticsRow.CheckableRow -> CheckableRowView(this, { isChecked ->  model.handleUserIntent(ElementToggleIntent(key = this.key, isChecked))  } )
            is DiagnosticsRow.DataRow      -> DataRowView(this)
            is DiagnosticsRow.DropdownRow ->  DropdownRowView(this, { selectedValue -> model.handleUserIntent(DropdownSelectedIntent(key = this.key, selectedValue) ) })
        }
    }

    @Composable
    fun DropdownItem(text: String, onClick: (String) -> Unit) {
        Text(text, modifier = Modifier
            .clickable { onClick(text) }
            .padding(8.dp)
        )
    }

    @Composable
    fun DropdownRowView(row: DiagnosticsRow.DropdownRow, onItemSelected: (String) -> Unit) {
        // Keyed on row.key so the open or closed state resets when a different row takes this
        // slot, and survives recompositions of the same row.
        var expanded by remember(row.key) { mutableStateOf(false) }

        BaseDiagnosticsRow(onClick = {
            // show the dropdown options
            expanded = true
        }) {

            Text(row.title, textAlign = TextAlign.Start)
            Text(row.selectedValue,
                modifier = Modifier.weight(1f, true),
                textAlign = TextAlign.End)

            // Tapping outside the menu only closes it; no intent is sent.
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                row.possibleValues.map { value ->
                    DropdownItem(value) {
                        // The menu closes before the choice is reported, and the value passed on
                        // is the option's own text, so selectedValue only changes once the view
                        // model emits new state.
                        expanded = false
                        onItemSelected(it)
                    }
                }
            }
        }
    }

    @Composable
    fun CheckableRowView(row: DiagnosticsRow.CheckableRow, onCheckedChange: (Boolean) -> Unit = {}) {
        // The whole row toggles the box; it reports the opposite of the current row.isChecked,
        // e.g. a checked row sends false, and the tick only changes once the view model emits a
        // row with the new value.
        BaseDiagnosticsRow(onClick = {
            onCheckedChange.invoke(!row.isChecked)
        }) {

            Text(row.value,
                modifier = Modifier.weight(1f, true),
                textAlign = TextAlign.Start)
            // A null onCheckedChange makes the Checkbox display-only, so taps go to the row's
            // click handler rather than being handled twice.
            Checkbox(checked = row.isChecked, onCheckedChange = null )
        }
    }

    @Composable
    fun ClickableRowView(row: DiagnosticsRow.ClickableRow, onClick: (DiagnosticsKey) -> Unit = {}) {
        BaseDiagnosticsRow(onClick = {
            onClick(row.key)
        }) {
            Text(row.value)
        }
    }

    @Composable
    fun DataRowView(row: DiagnosticsRow.DataRow) {

        BaseDiagnosticsRow {
            Text(row.title, textAlign = TextAlign.Start)
            Text(row.value,
                modifier = Modifier.weight(1f, true),
                textAlign = TextAlign.End)
        }
    }

    /**
     * Shared row layout: full width, 8dp padding, children centred vertically. When onClick is
     * null the clickable modifier is disabled, so data rows show no ripple and ignore taps.
     */
    @Composable
    fun BaseDiagnosticsRow(onClick: (() -> Unit)? = null, content: @Composable RowScope.() -> Unit) {

        Row(
            Modifier
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {

            content()

        }
    }


    private fun clearAppData() {
        // Any exception thrown while clearing is caught and ignored, so this side effect never
        // cancels the collecting coroutine in onCreate.
        try {
            (getSystemService(ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        } catch (e: Exception) {
        }
    }

    private fun navigate(destination: Destination) {
        when(destination) {
            Destination.Settings -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a package URI for this app's package name, which the app details settings
                // action uses to choose which app's settings page to open.
                intent.data = Uri.fromParts("package", PrireRoApplication.context.packageName, null)
                startActivityForResult(intent, REQUEST_CODE)
            }
            Destination.LatestApp -> startActivityForResult(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://install.vendor.example/dev")),
                REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DiagnosticsTheme {
                Surface {

                    // The view model is scoped to this activity, so the same instance and its
                    // state outlive recompositions and configuration changes.
                    val viewModel: DiagnosticsViewModel by viewModels()

                    val scaffoldState = rememberScaffoldState()

                    Scaffold(
                        scaffoldState = scaffoldState,
                        topBar = {
                            val toolbarColour = ViewStyler.getToolbarColor()!!
                            TopAppBar(
                                backgroundColor = Color(toolbarColour.toInt()),
                            ) {
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = "Back",
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .clickable { finish() },
                                )
                                Text("Diagnostics")
                            }
                        }
                    ) {
                        // The constant key starts this coroutine once for as long as the
                        // composition lives. Side effects are handled one by one, and showSnackbar
                        // suspends until the snackbar is dismissed, so later effects wait behind a
                        // visible message.
                        LaunchedEffect(true) {
                            viewModel.sideEffects.collect { sideEffect ->

                                when(sideEffect) {
                                    is Message -> scaffoldState.snackbarHostState.showSnackbar(sideEffect.value, null, SnackbarDuration.Short)
                                    is Navigation -> navigate(sideEffect.destination)
                                    CreateDeviceStatusDoc -> DeviceStatus.updateDeviceStatusDocument()
                                    ClearAppData -> clearAppData()
                                }
                            }
                        }

                        // Each new list emitted by the state flow recomposes the LazyColumn, one
                        // item per section.
                        val sections = viewModel.state.collectAsState()

                        LazyColumn {
                            items(sections.value) { row ->
                                DiagnosticsSectionView(row, viewModel)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Portrait orientation is requested again on every resume, not only on first creation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * Request code passed with both navigation intents started by navigate.
         */
        const val REQUEST_CODE = 27083

        /** The restart of DataRowView: Compose runs it to recompose that row alone. */
        @JvmStatic
        fun recomposeDataRowView(activity: DiagnosticsActivity, row: DiagnosticsRow.DataRow, changed: Int, composer: Composer, force: Int?): Any {
            val content: @Composable () -> Unit = { activity.DataRowView(row) }
            (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
            return Unit
        }
    }
}
