package com.prirero.android.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import theme.LocalColorPalette

/**
 * All three arguments are fixed by the caller, so every composition rebuilds the content from the
 * same fragment, compose view and height.
 */
@Composable
fun WebViewContentLambda(height: Float, fragment: WebViewNavFragment, composeView: ComposeView) {
    // The palette reaches only the top bar content. The fragment and compose view reach only the
    // body content. The height caps the scaffold.
    val palette = LocalColorPalette.current
    Scaffold(
        modifier = Modifier.fillMaxSize().heightIn(max = height.dp),
        topBar = { WebViewTopBarContent(fragment, palette) },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            WebViewContent(fragment, composeView)
        }
    }
}
