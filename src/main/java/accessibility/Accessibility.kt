package accessibility

/** The app's accessibility service, as AppContainer hands it out; [AccessibilityAnnouncer] implements it. */
interface Accessibility {
    fun isEnabled(): Boolean
}
