// Stand-in for the app-protection SDK's native-library loader: no native libraries here, and no
// helper processes of the SDK's own.
package text

import android.content.Context

object NativeLibs {
    @JvmStatic fun load() {}

    @JvmStatic fun isHelperProcess(context: Context): Boolean = false
}
