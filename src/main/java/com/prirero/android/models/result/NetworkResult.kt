/*
 * Represents a network call as a success carrying data, an error carrying a throwable and an
 * optional HTTP code, or loading, each with its own text form.
 */
package com.prirero.android.models.result

import ef.aa_2

sealed class NetworkResult<out R> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "${aa_2.a(1081)}$data]"
            is Error -> "Error[exception=$exception, httpCode=$httpCode]"
            Loading -> "Loading"
        }
    }
}
