/*
 * Wraps the captured fragment as a zero-argument function that returns that same fragment on every
 * call.
 */
package com.prirero.android.leads.list.presentation

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LeadsListFragmentSpecialViewModelsDefault1(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
