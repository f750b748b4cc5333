/*
 * Adapts a plain function to a lifecycle Observer that also exposes that function as its delegate.
 * Equality and hash code follow the wrapped function, so a fresh wrapper around the same function
 * equals an earlier one. That lets equality-based lookups, such as removing an observer, find it.
 */
package com.prirero.android.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver<T>(private val branch: Int, private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        when(branch) {
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when(branch) {
            0 -> (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())
            else -> (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())
        }
    }

    override fun hashCode(): Int {
        return when(branch) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when(branch) {
            0 -> function
            else -> function
        }
    }
}
