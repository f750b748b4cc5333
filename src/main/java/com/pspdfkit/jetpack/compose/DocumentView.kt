/*
 * Composables that show a PDF in Compose by hosting a PdfUiFragmentBuilder-built fragment inside a
 * FragmentContainerView. The URI overload builds a default configuration and a saveable
 * DocumentState starting at page 0, then delegates to the state overload. That overload creates
 * the fragment once per URI and configuration and swaps it into the container through the
 * activity's fragment manager. Once the fragment has started, a listener writes page changes into
 * the state, and the AndroidView update pushes the state's page to the fragment.
 */
package com.pspdfkit.jetpack.compose

import android.annotation.SuppressLint
import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import com.jnj.prirero.events.R
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.ui.PdfUiFragmentBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.DocumentPageListener

/**
 * Renders a composable content given a DocumentUri
 *
 * @param documentUri URI of the PDF.
 */
@Keep
@Composable
public fun DocumentView(
    documentUri: Uri,
    modifier: Modifier = Modifier,
) {
    val configuration = PdfActivityConfiguration.Builder(LocalContext.current).build()

    // A different URI or configuration key discards the saved state and starts again at page 0.
    val state = rememberSaveable(
        documentUri, configuration,
        saver = DocumentState.Saver,
        init = DocumentStateInitializer(documentUri, configuration, pageIndex = 0)
    )

    DocumentView(state, modifier)
}

/**
 * Renders a composable content given a DocumentState
 *
 * @param documentState state of the document.
 */
@Keep
@SuppressLint("pspdfkit-experimental")
@Composable
public fun DocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
) {
    // Fragment transactions need a FragmentActivity, so any other context fails at once.
    val activity = LocalContext.current as? FragmentActivity
        ?: throw NonFragmentActivityException()

    val documentUri = documentState.documentUri
    val configuration = documentState.configuration

    val fragment = remember(documentUri, configuration) {
        PdfUiFragmentBuilder.fromUri(activity, documentUri)
            .configuration(configuration)
            .build()
    }

    AndroidView(
        factory = {
            FragmentContainerView(it).apply {
                // The transaction below targets this fixed id with replace, so both must match.
                id = R.id.pspdf__compose_fragment_container
            }
        },
        modifier = modifier,
        update = {
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                // Skipped until the fragment reaches CREATED. Because pageIndex is read here, the
                // update block reruns whenever it changes.
                fragment.setPageIndex(documentState.pageIndex)
            }
        }
    )

    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    LaunchedEffect(fragment) {
        // Runs again only when the remembered fragment changes, replacing whatever the container
        // held.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.pspdf__compose_fragment_container, fragment, null)
            .commit()
        // The PdfFragment is only available once the UI fragment has been started.
        fragment.lifecycle.withStarted {
            val pdfFragment = fragment.requirePdfFragment()
            pdfFragment.addDocumentListener(DocumentPageListener { pageIndex ->
                coroutineScope.launch(Dispatchers.IO) {
                    // Writing snapshot state triggers recomposition, and through it the update
                    // block above.
                    documentState.pageIndex = pageIndex
                }
            })
        }
    }
}
