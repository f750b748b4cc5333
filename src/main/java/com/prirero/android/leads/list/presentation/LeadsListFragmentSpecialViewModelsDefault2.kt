/*
 * Resolves a ViewModelStore lazily by calling the owner producer on each invoke and casting its
 * result to ViewModelStoreOwner, so any other result throws ClassCastException.
 */
package com.prirero.android.leads.list.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LeadsListFragmentSpecialViewModelsDefault2(private val ownerProducer: Function0<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val ownerProducerLocal =
            ownerProducer.invoke() as ViewModelStoreOwner
        return ownerProducerLocal.viewModelStore
    }
}
