/*
 * Wraps a function so that adapters over the same delegate are equal and share a hash code,
 * because equals and hashCode both go through functionDelegate.
 */
package compose.focus

import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateAdapter(private val delegate: Function1<*, *>) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = delegate

    override fun equals(other: Any?): Boolean {
        return other is FunctionDelegateAdapter && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
