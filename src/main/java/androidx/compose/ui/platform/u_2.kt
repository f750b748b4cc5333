package androidx.compose.ui.platform

/** Composition strategies of compose views; b disposes the composition when the view tree's lifecycle is destroyed. */
object u_2 {
    @JvmField
    val b: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
