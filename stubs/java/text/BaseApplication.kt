// Stand-in for the app-protection SDK's application base class (the real one sets up the
// protection before the app's own onCreate); here it is a plain Application.
package text

import android.app.Application

open class BaseApplication : Application()
