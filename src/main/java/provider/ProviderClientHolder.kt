package provider

import android.content.ContentProviderClient
import android.content.Context
import android.net.Uri

/** The content provider client of a font provider's uri, or null when none answers; close it after use. */
class ProviderClientHolder(context: Context, uri: Uri) {
    val client: ContentProviderClient? = context.contentResolver.acquireUnstableContentProviderClient(uri)
}
