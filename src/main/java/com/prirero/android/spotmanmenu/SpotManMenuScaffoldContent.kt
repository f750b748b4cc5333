/*
 * Builds the screen shell. It starts the menu load once, wraps everything in AppTheme and creates
 * a Scaffold. The Scaffold's background color comes from the theme JSON, and its snackbar host
 * comes from the fragment. The scaffold state and color palette go to renderBody, so snackbars
 * shown there appear in this Scaffold's host.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import theme.AppTheme
import theme.LocalColorPalette
import app.ui.compose.ActivationPagePreviews
import text.StringTable
import theming.ThemeColorUtils

@Composable
fun renderScreen(fragment: SpotManMenuComposeFragment) {
            // With the Unit key, loadMenu runs when renderScreen first enters composition, not on
            // later recompositions.
            LaunchedEffect(Unit) {
                fragment.loadMenu()
            }

            AppTheme {
                val colors = LocalColorPalette.current
                // This single state object goes to both the Scaffold and renderBody, which keeps
                // snackbars tied to this host.
                val scaffoldState = rememberScaffoldState()
                val themeJson = ActivationPagePreviews.loadingState.current
                // Read from the nav theme node that the fragment provides.
                val backgroundColor = Color(ThemeColorUtils.getColorForActionBar(StringTable.get(2437), themeJson))

                Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = { snackbarHostState -> fragment.MenuSnackbarHost(snackbarHostState) },
                    backgroundColor = backgroundColor
                ) {
                    renderBody(fragment, scaffoldState, colors)
                }
            }
        }
