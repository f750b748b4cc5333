/*
 * Wraps a function as a LiveData Observer and forwards each changed value to it. Equality and hash
 * code follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class AgendaObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Anything that is not both an Observer and a FunctionAdapter, null included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
