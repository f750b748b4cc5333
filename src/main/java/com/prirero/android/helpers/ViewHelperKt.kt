package com.prirero.android.helpers

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector

suspend fun ProducerScope<Any>.observeTextChanges(
    text: EditText
) {
    // The watcher stays registered until the producer is closed or cancelled. awaitClose then
    // removes it from the EditText.
    val textChangedListener = text.doAfterTextChanged { trySend(it ?: "") }
    awaitClose {
        text.removeTextChangedListener(textChangedListener)
    }
}

suspend fun FlowCollector<Editable?>.emitTextChanges(text: EditText) {
    emit(text.text)
}
