package compose.focus

import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateAdapter(override val functionDelegate: Function1<*, *>) : FunctionAdapter {
    /**
     * Equal when both wrap equal delegates; hashCode follows the delegate to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is FunctionDelegateAdapter && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
