package modifiers

import androidx.compose.ui.Modifier

/** The empty modifier that modifier chains start from. */
object ModifierRoot {
    @JvmField val instance: Modifier = Modifier
    @JvmField val empty: Modifier = Modifier
    @JvmField val root: Modifier = Modifier
}
