// Stand-in for the app-protection SDK's root-detection callback.
package text

interface RootDetectionListener {
    fun onRootingEvent(event: RootingEvent?)
}
