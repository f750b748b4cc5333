/*
 * Turns an EditText's contents into a Flow. The flow emits the current text first, then the text
 * after each edit, and removes its listener when the collector stops.
 */
package com.prirero.android.helpers

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

suspend fun ProducerScope<Any>.observeTextChanges(
    text: EditText
) {
    // A null Editable is sent as an empty string. trySend does not suspend inside the listener.
    val textChangedListener = text.doAfterTextChanged { trySend(it ?: "") }
    // Keeps the producer open until collection is cancelled, then detaches the listener.
    awaitClose {
        text.removeTextChangedListener(textChangedListener)
    }
}

/**
 * Runs from onStart, so collectors get the existing text before any edit.
 */
suspend fun FlowCollector<Editable?>.emitTextChanges(text: EditText) {
    emit(text.text)
}

/** The text of [text] when collected, then after each change, until the collector stops. */
fun textChangesFlow(text: EditText): Flow<CharSequence?> =
    callbackFlow<Any> { observeTextChanges(text) }.map { it as CharSequence? }.onStart { emitTextChanges(text) }
