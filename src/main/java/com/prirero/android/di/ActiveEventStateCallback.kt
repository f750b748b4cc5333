package com.prirero.android.di

import androidx.lifecycle.Observer
import app.services.AppContainer

/** Connects the websocket once an event becomes active, as ComponentManager.onStart does. */
class ActiveEventStateCallback(private val manager: ComponentManager) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) AppContainer.webSocketManagerProvider().connect(null, false)
    }
}
