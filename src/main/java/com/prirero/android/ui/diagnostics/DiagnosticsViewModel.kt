/*
 * Turns diagnostics screen user intents into preference updates and one-shot side effects for the
 * UI. handleUserIntent is the public entry and dispatches each intent by type to a private
 * handler. Toggle and dropdown handlers write through the repository and emit a success or error
 * Message. The click handler emits navigation, clear-data or document effects, or evicts the HTTP
 * cache. State is the repository's flow exposed as is, and init asks the repository for one
 * refresh at creation.
 */
package com.prirero.android.ui.diagnostics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.AppContainer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DiagnosticsViewModel(
    private val repository: DiagnosticsRepository =
        PrireRoDiagnosticsRepository()
) : ViewModel() {

    /**
     * One buffer slot lets tryEmit hand a single effect to a slow collector; if the slot is still
     * full, tryEmit fails and the effect is dropped.
     */
    private val _sideEffects = MutableSharedFlow<DiagnosticsSideEffect>(
        extraBufferCapacity = 1
    )
    val sideEffects = _sideEffects.asSharedFlow()
    val state: StateFlow<List<DiagnosticsSection>> = repository.diagnosticsDataFlow

    init {
        repository.refreshDiagnosticsData()
    }

    private fun handleClickedIntent(intent: ElementClickedIntent) {
        when (intent.key) {
            DiagnosticsKey.AppSettings -> {
                _sideEffects.tryEmit(Navigation(Destination.Settings))
            }
            DiagnosticsKey.ClearAppData -> {
                _sideEffects.tryEmit(ClearAppData)
            }
            DiagnosticsKey.ClearNetworkCache -> {
                // A null cache makes this a no-op, and no message follows either way.
                AppContainer.okHttpClientProvider().cache?.evictAll()
            }
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // Suspending emit in a coroutine keeps the document effect and its message in
                // order even when the buffer slot is busy.
                viewModelScope.launch {
                    _sideEffects.emit(CreateDeviceStatusDoc)
                    intent.key.toSuccessMessage()?.let { message ->
                        _sideEffects.emit(Message(message))
                    }
                }
            }
            else -> {
                _sideEffects.tryEmit(Message("Operation not supported"))
            }
        }
    }

    private fun handleDropdownSelectedIntent(intent: DropdownSelectedIntent) {
        // Only a true result counts as success; anything else shows "Unknown error".
        repository.updatePreferences(intent.key, intent.selectedValue).run {
            when (this) {
                true -> {
                    // Keys with no success text succeed silently.
                    intent.key.toSuccessMessage()?.let { message ->
                        _sideEffects.tryEmit(Message(message))
                    }
                }
                else -> {
                    _sideEffects.tryEmit(Message("Unknown error"))
                }
            }
        }
    }

    private fun handleToggleIntent(intent: ElementToggleIntent) {
        repository.updatePreferences(intent.key, intent.toggleValue).run {
            when (this) {
                true -> {
                    intent.key.toSuccessMessage()?.let { name ->
                        _sideEffects.tryEmit(Message(name))
                    }
                }

                else -> {
                    _sideEffects.tryEmit(Message("Unknown error"))
                }
            }
        }
    }

   /**
    * Null means no message is emitted for this key.
    */
   private fun DiagnosticsKey.toSuccessMessage(): String? {
        return when (this) {
            DiagnosticsKey.DisableAppLock -> {
                "Please close the app to apply the changes"
            }
            DiagnosticsKey.EnableDebugging -> {
                "Restart the app to see the changes"
            }
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                "Creating new DeviceStatus document..."
            }
            else -> null
        }
    }

    /**
     * Every branch acts synchronously except CreateDeviceStatusDoc, which launches in
     * viewModelScope.
     */
    fun handleUserIntent(intent: DiagnosticsUserIntent) {
        when (intent) {
            is DropdownSelectedIntent -> handleDropdownSelectedIntent(intent)
            is ElementClickedIntent -> handleClickedIntent(intent)
            is ElementToggleIntent -> handleToggleIntent(intent)
        }
    }
}
