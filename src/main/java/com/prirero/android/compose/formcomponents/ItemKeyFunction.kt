package com.prirero.android.compose.formcomponents

class ItemKeyFunction(val items: List<*>) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but no value is derived from it.
        items[index]
        return null
    }
}
