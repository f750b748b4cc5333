package com.prirero.android.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Adds one navigation bar item per action in the nav doc. The nav doc must be a WebViewNavDoc, or
 * the cast below throws.
 */
@Composable
fun NavBarActionsContent(
    fragment: WebViewNavFragment,
    palette: ColorPalette,
) {
            val actions = fragment.navDoc.navigationBarActions

            for (action in actions) {
                // The click handler is rebuilt only when the fragment or the action changes.
                // Otherwise the stored handler is reused across recompositions.
                val onClick = remember(fragment, action) { NavFragmentDispatcher(3, fragment, action) }

                val icon = action.iconUrl
                // A null or empty iconUrl shows the action title as clickable text instead of an
                // icon.
                if (icon.isNullOrEmpty()) {
                    Text(action.title, Modifier.clickable { onClick() })
                    // Text-only actions skip the icon branch below.
                    continue
                }

                // The icon branch loads its image from iconUrl, which the check above guarantees
                // is non-empty; it is drawn 24 dp square in the toolbar's content colour.
                val painter = rememberAsyncImagePainter(action.iconUrl)
                IconButton(onClick = { onClick() }) {
                    Icon(painter, action.title, Modifier.size(24.dp), Color(palette.onToolbar.toULong()))
                }
            }
}
