/*
 * Draws a Material TopAppBar only when the fragment has a toolbar. The bar shows the fragment
 * title, or empty text when the title is null, and its actions come from NavBarActionsContent. Its
 * colours are taken from the palette.
 */
package com.prirero.android.fragments

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette

@Composable
fun WebViewTopBarContent(
    fragment: WebViewNavFragment,
    content: ColorPalette,
) {
        if (fragment.hasToolbar) {
            // Remembered per fragment and sent through the activity's OnBackPressedDispatcher, so
            // registered back callbacks run first; requireActivity throws if the fragment is
            // detached when tapped.
            val backAction = remember(fragment) { { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() } }
            // Color(ULong) takes a packed Compose colour value, so the palette's toolbar and
            // onToolbar values must already be in that form.
            TopAppBar(
                title = { Text(fragment.title.orEmpty()) },
                navigationIcon =
                    if (fragment.hasNavIcon) {
                        {
                            IconButton(onClick = backAction) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    } else {
                        // A null navigationIcon leaves the bar with no navigation slot at all.
                        null
                    },
                actions = { NavBarActionsContent(fragment, content) },
                backgroundColor = Color(content.toolbar.toULong()),
                contentColor = Color(content.onToolbar.toULong()),
            )
        }
}
