package status

import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus
import settings.ModeSettings

/** The status a capture context reports when settings are applied: the native status and its details. */
class ContextStatus(val nativeStatus: NativeContextStatus, val details: String) : ModeSettings
