package androidx.compose.ui.semantics

/** Semantics setters: g the content description, h the custom accessibility actions. */
object e_2 {
    @JvmStatic
    fun g(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    @JvmStatic
    fun h(receiver: SemanticsPropertyReceiver, actions: List<CustomAccessibilityAction>) {
        receiver.customActions = actions
    }
}
