/*
 * Chooses a ViewModel factory by calling the owner producer. If the result implements
 * HasDefaultViewModelProviderFactory, its own default factory is used; otherwise, including null,
 * the fragment's default factory is used.
 */
package com.prirero.android.leads.list.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class LeadsListFragmentSpecialViewModelsDefault3(private val ownerProducer: Function0<*>, private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducerLocal = ownerProducer.invoke()
        // For example, an owner that is only a ViewModelStoreOwner falls to else and gets the
        // fragment's factory.
        return when (val result = ownerProducerLocal) {
            is HasDefaultViewModelProviderFactory -> result.defaultViewModelProviderFactory
            null -> fragment.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
