package app.localization

import android.content.Context
import android.content.res.Resources
import app.capture.core.SdkContext
import com.belritra.internal.sdk.bar.Localizer

class ResourceLocalizer(context: Context) : Localizer() {
    val resources: Resources = context.resources

    override fun getLocalizedString(key: String, defaultLocalizer: String): String {
        // Look the SDK's key up as an app string resource; fall back to the SDK's own text.
        val id = SdkContext.getAppContext().resources.getIdentifier(
            key,
            "string",
            SdkContext.getAppContext().packageName
        )

        // getIdentifier gives 0 when no string resource has this name, so only a nonzero id
        // reaches getString.
        return if (id != 0) resources.getString(id) else defaultLocalizer
    }
}
