/*
 * When the icon finishes loading, finds the notification's icon view by its tag, sets the drawable
 * and applies a colour filter chosen by ThemeHelper from the view and the style.
 */
package app.lambdas

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ImageLoadingListener
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import inapp.InAppNotificationViewHolder

/** Puts the loaded icon into the in-app notification, tinted with the style's icon colour. */
class IconLoadCallback(
    private val receiver: PrireRoActionReceiver,
    private val viewHolder: InAppNotificationViewHolder,
    private val style: InAppNotificationStyle,
) : ImageLoadingListener() {
    override fun onLoadingComplete(drawable: Drawable) {
        // The holder must contain an ImageView with this tag; a missing view or a view of another
        // type makes the cast throw.
        val icon = viewHolder.findViewByTag("inAppNotificationIconTag") as ImageView
        icon.setImageDrawable(drawable)
        icon.setColorFilter(ThemeHelper.getInstance().parseColorOrDefault(icon.solidColor, style.iconColor))
    }
}
