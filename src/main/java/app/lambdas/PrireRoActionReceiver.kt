/*
 * Receives broadcasts for one PrireRoActivity and turns each into a UI step. The step is chosen
 * once, by the actionType given at construction, not by the intent's action. onReceive dispatches
 * to private handlers that navigate through the activity's navController, open a dialog, start a
 * gallery chooser, or build an in-app notification sheet inside the activity's notification
 * container. Handlers read their inputs from intent extras under fixed keys, so the sender must
 * use the same keys and the matching action code.
 */
package app.lambdas

import accessibility.Accessibility
import accessibility.AccessibilityAnnouncer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.android.utils.JsonMapperProvider
import app.branding.NavDocArguments
import app.image.ImageLoader
import app.services.AppContainer
import navigation.NavOptionsFactory
import inapp.InAppNotificationViewHolder
import text.StringTable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import directions.NavDocDirections

class PrireRoActionReceiver(
        private val activity: PrireRoActivity,
        private val actionType: Int,
) : BroadcastReceiver() {
    /**
     * Several branches dereference intent with !!, so a null intent throws for them; only the
     * gallery branch accepts null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (actionType) {
            ACTION_UPDATE_STATUS_BAR_COLOR -> activity.updateStatusBarColor()
            ACTION_SHOW_DIALOG -> showDialog(intent!!)
            ACTION_LOAD_HOME_PAGE -> loadHomePage()
            ACTION_SHOW_IN_APP_NOTIFICATION -> handleInAppNotification(intent!!)
            ACTION_NAVIGATION -> handleNavigation(intent!!)
            ACTION_PICK_MEDIA_FROM_GALLERY -> pickMediaFromGallery(intent)
            else ->
                    when {
                        // Any actionType outside the six constants lands here. If the teardown
                        // extra is true it goes to the landing screen, otherwise to the event
                        // list; both routes clear the back stack to the root.
                        intent!!.getBooleanExtra(
                                "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING",
                                false,
                        ) -> {
                            activity.navController.navigate(
                                    R.id.to_fragment_landing,
                                    null,
                                    NavOptionsFactory.popToRootOptions(),
                            )
                        }
                        else -> activity.navController.navigate(
                                EventListFragment.navDirection(false),
                                NavOptionsFactory.popToRootOptions(),
                        )
                    }
        }
    }

    // Navigates to the destination from the extras, unless it is already the current one.
    private fun handleNavigation(intent: Intent) {
        val navigationExtras = intent.extras ?: return
        // A missing destination key gives the id 0.
        val destinationId = navigationExtras.getInt(StringTable.get(2718), 0)
        val destinationArgs = navigationExtras.getBundle("Navigation.bundle")
        // With popToRoot set, the target is navigated to even if it is already current, and the
        // back stack is cleared.
        if (navigationExtras.getBoolean("Navigation.popToRoot", false)) {
            activity.navController.navigate(
                    destinationId,
                    destinationArgs,
                    NavOptionsFactory.popToRootOptions(),
            )
            return
        }
        val currentEntry = activity.navController.currentBackStackEntry
        // Without a current entry, nothing is navigated.
        if (currentEntry != null && destinationId != currentEntry.destination.id) {
            activity.navController.navigate(
                    destinationId,
                    destinationArgs,
                    null,
            )
        }
    }

    private fun loadHomePage() {
        // The nav_home attribute is converted into a NavDoc through the shared mapper, so its
        // structure must match NavDoc's fields.
        val navDoc = JsonMapperProvider.mapper()
                .convertValue(PrireRoApplication.instance.attributes["nav_home"], NavDoc::class.java)
        val navController = activity.navController
        navController.navigate(NavDocDirections(navDoc), NavDocArguments.rootOptions())
    }

    private fun pickMediaFromGallery(intent: Intent?) {
        // Only an intent whose action equals the pick-from-gallery action, ignoring case, opens
        // the chooser; anything else is ignored.
        if (intent == null ||
                !"PrireRoActivity#PickFromGallery".equals(intent.action, ignoreCase = true)) return
        val galleryIntent =
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    // The wildcard type lets the picker open, while EXTRA_MIME_TYPES narrows what
                    // it offers; without a supplied list it offers images and videos.
                    type = "*/*"
                    putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            intent.getStringArrayExtra("PrireRoActivity#mineTypes")
                                    ?: arrayOf("image/*", "video/*"),
                    )
                }
        // The pick result returns to the activity's onActivityResult under request code 10001, so
        // the activity must check for that code.
        activity.startActivityForResult(
                Intent.createChooser(galleryIntent, null),
                10001,
        )
    }

    private fun showDialog(intent: Intent) {
        val extras = intent.extras ?: return
        // Missing title or body extras become empty strings, and the dialog is still shown.
        val title = extras.getString("InAppDialog.title", "")
        val message = extras.getString("InAppDialog.body", "")

        SimpleDialog().showSelf(activity.supportFragmentManager, title, message)
    }

    private fun handleInAppNotification(intent: Intent) {
        // The content and style extras are required and throw when absent; the action falls back
        // to a default InAppAction.
        val data = intent.getParcelableExtra<InAppNotificationContent>("data")!!
        val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")!!
        val action =
                intent.getParcelableExtra<InAppAction?>("notification_action") ?: InAppAction()
        val durationInSeconds: Int = intent.getIntExtra("notification_duration", 0)

        // Inflated without a parent so that the CoordinatorLayout params below apply when it is
        // added to the activity's container.
        val inAppNotificationLayout =
                LayoutInflater.from(activity)
                        .inflate(R.layout.in_app_notification_layout, null) as ViewGroup
        val layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A zero peek height with hiding allowed lets the sheet collapse fully out of view.
        val behavior = BottomSheetBehavior<View>().apply {
            peekHeight = 0
            isHideable = true
        }
        layoutParams.behavior = behavior

        activity.inAppNotificationLayout!!.addView(inAppNotificationLayout, layoutParams)
        val view = InAppNotificationView(inAppNotificationLayout, behavior)
        val viewHolder = InAppNotificationViewHolder(view)
        viewHolder.apply {
            val title = data.title
            val titleTextView = findViewByTag("inAppNotificationTitleTag") as TextView
            // An empty title or subtitle hides its view instead of leaving a blank line.
            titleTextView.isVisible = title.isNotEmpty()
            titleTextView.text = title

            val subtitle = data.subtitle
            val subtitleTextView = findViewByTag("inAppNotificationSubtitleTag") as TextView
            subtitleTextView.isVisible = subtitle.isNotEmpty()
            subtitleTextView.text = subtitle

            val buttonTitle = data.buttonTitle
            (findViewByTag("inAppNotificationButtonTag") as Button).run {
                // A null or empty button title hides the button.
                isVisible = !buttonTitle.isNullOrEmpty()
                text = buttonTitle
            }
            (findViewByTag("inAppNotificationButtonTag") as Button).setOnClickListener {
                view.dispatchAction(action)
                view.animatedCollapse()
            }
            // A duration of 0 keeps the notification until it is dismissed. Otherwise seconds
            // become milliseconds, so 5 schedules dismiss() after 5000 ms on the container.
            if (durationInSeconds != 0) {
                container.postDelayed(
                        { dismiss() },
                        durationInSeconds * 1000L,
                )
            }
        }
        // The icon loads after the views are set up, and IconLoadCallback receives this receiver,
        // the view holder and the style.
        ImageLoader.load(
                url = style.iconUrl,
                context = activity,
                callback = IconLoadCallback(this, viewHolder, style),
        )
        val accessibility: Accessibility = AppContainer.accessibilityProvider()
        // Screen readers hear the title and subtitle joined by a newline, even when either one is
        // empty.
        val accessibilityContent = "${data.title}\n${data.subtitle}"
        (accessibility as AccessibilityAnnouncer).announce(accessibilityContent)
    }

    /**
     * Values for actionType; each one picks a single branch in onReceive.
     */
    companion object {
        const val ACTION_PICK_MEDIA_FROM_GALLERY = 0
        const val ACTION_UPDATE_STATUS_BAR_COLOR = 1
        const val ACTION_LOAD_HOME_PAGE = 2
        const val ACTION_SHOW_DIALOG = 3
        const val ACTION_SHOW_IN_APP_NOTIFICATION = 4
        const val ACTION_NAVIGATION = 5
    }
}
