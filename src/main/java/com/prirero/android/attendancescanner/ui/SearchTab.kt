/*
 * Draws the attendance search page from a SearchTabState while the caller does the searching:
 * every edit goes out through onSearchTextChanged, and the caller answers by updating the state's
 * loading flag and results. Only the typed text lives here.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LocalColors
import com.prirero.android.attendancescanner.ui.container.notCheckedInColor
import components.SearchTextField
import theme.LocalTranslator as LocalTranslationHelper

/**
 * The attendance search page: a search field (its hint names the searchable fields), then the
 * results with one column per search label and each person's check-in status. Tapping a row
 * reports the person's pid. No results are shown until the first search has answered.
 */
@Composable
fun SearchTab(searchTabState: SearchTabState?, onSearchTextChanged: (String) -> Unit, onPaxClicked: (String) -> Unit) {
    // A null state draws nothing, not even the search field.
    if (searchTabState == null) return
    val trHelper = LocalTranslationHelper.current
    val localColors = LocalColors.current
    // rememberSaveable keeps the typed text across recompositions and configuration changes, so
    // the field holds its text while the state reloads.
    var searchText by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(localColors.background1)) {
        // The local text is set before the callback so the field shows each keystroke at once; the
        // hint joins searchableLabels, a separate list from the searchLabels used for the header,
        // so labels named Name and Email give the hint "Name, Email".
        SearchTextField(
            searchText,
            { searchText = it; onSearchTextChanged(it) },
            Modifier.fillMaxWidth().background(localColors.background3).padding(16.dp),
            textStyle = TextStyle(color = localColors.foreground1, fontSize = 16.sp),
            singleLine = true,
            placeholder = searchTabState.searchableLabels.joinToString(", ") { it.keyName },
            placeholderColor = localColors.foreground2,
            cursorBrush = SolidColor(localColors.foreground1),
        )
        // While loading, a centered spinner replaces header and rows; return@Column leaves only
        // this Column's content, so the field above stays.
        if (searchTabState.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        // Null results, meaning no answer yet, stop after the field; an empty list still draws the
        // header with no rows.
        val results = searchTabState.serpScreenResults ?: return@Column
        // Every header cell and row cell gets weight 0.3f, so cells share the width equally
        // whatever their count, e.g. three labels each take a third; header and rows line up only
        // while each person's displayData has as many entries as searchLabels.
        Row(Modifier.fillMaxWidth()) {
            for (label in searchTabState.searchLabels) Text(
                label.keyName,
                Modifier.weight(0.3f).padding(12.dp),
                color = localColors.foreground1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        LazyColumn {
            // Each row begins with its own divider, so one also sits above the first row.
            items(results) { person ->
                Divider(Modifier.height(1.dp), color = localColors.background2)
                // clickable comes before padding, so the 12dp padding is part of the tap target.
                Column(Modifier.fillMaxWidth().clickable { onPaxClicked(person.pid) }.padding(12.dp)) {
                    Row {
                        for (value in person.displayData) Text(
                            value.value,
                            Modifier.weight(0.3f),
                            color = localColors.foreground1,
                            fontSize = 12.sp,
                        )
                    }
                    Text(
                        trHelper.translate(person.checkInStatus.title),
                        color = when (person.checkInStatus) {
                            // The when has no else, so adding a CheckInStatus constant breaks the
                            // build until it gets a color here.
                            CheckInStatus.CheckedIn, CheckInStatus.WalkIn -> localColors.blue
                            CheckInStatus.NotCheckedIn -> notCheckedInColor
                            CheckInStatus.NotRegistered, CheckInStatus.NotTargeted -> localColors.red
                        },
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                    )
                }
            }
        }
    }
}
