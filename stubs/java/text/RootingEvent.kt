// Stand-in for the app-protection SDK's rooting event, its type and its data.
package text

enum class RootingEventType { RootingDetected }

open class RootingEvent(val type: RootingEventType)

class RootingData(val isRooted: Boolean) : RootingEvent(RootingEventType.RootingDetected)
