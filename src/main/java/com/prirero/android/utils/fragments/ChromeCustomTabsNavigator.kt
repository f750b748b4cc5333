/*
 * Opens a URI from the navigation arguments in a Chrome custom tab whose colors come from the app
 * theme. The navigate method picks the toolbar color, builds the tab intent with sharing off and
 * slide animations, then launches it. Neither navigate nor popBackStack records anything, so
 * nothing in the navigation graph's back stack tracks the tab.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import destinations.ChromeCustomTabsDestination
import app.services.AppContainer
import timber.log.Timber

/**
 * Navigator that opens [ChromeCustomTabsDestination]s in a Chrome custom tab.
 */
@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsDestination>() {

    override fun createDestination() = ChromeCustomTabsDestination(this)

    override fun navigate(
        destination: ChromeCustomTabsDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val themeHelper = ThemeHelper.getInstance()
        val navigationNode = themeHelper.defaultTheme
            .default.path("navigation_bar")

        // An active event takes priority over contrast mode, and the container theme is used only
        // when neither applies.
        val intCustomTab = if (AppContainer.domainManagerProvider().hasActiveEvent()) {
            themeHelper.parseColorOrDefault(
                Color.WHITE,
                navigationNode.path("background_color").asText()
            )
        } else if (AppContainer.contrastModeHelperProvider().isEnabled()) {
            AppContainer.contrastModeHelperProvider().getColor(ContrastModeColor.Background3, Color.WHITE)
        } else {
            themeHelper.parseColorOrDefault(
                Color.WHITE,
                themeHelper.containerTheme.default.path("navigation_bar").path("background_color").asText()
            )
        }

        // The title color always comes from the default theme's navigation bar, whichever branch
        // chose the toolbar color.
        val intTitle = themeHelper.parseColorOrDefault(
            Color.WHITE,
            navigationNode.path("title").path("font_color").asText()
        )

        // Or-ing with 0xFF shl 24 forces full alpha, so a parsed 0x00336699 becomes 0xFF336699 and
        // the bars stay opaque.
        val customTabsIntent: CustomTabsIntent =
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(intCustomTab or (0xFF shl 24))
                        .setSecondaryToolbarColor(intTitle)
                        .setNavigationBarColor(intCustomTab or (0xFF shl 24))
                        .setNavigationBarDividerColor(intTitle)
                        .build()
                )
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .setStartAnimations(
                    context,
                    R.anim.slide_in_left, R.anim.slide_out_left
                )
                .setExitAnimations(
                    context,
                    R.anim.slide_in_right, R.anim.slide_out_right
                )
                .build()

        // Nothing launches if args is null or holds no Uri under URI_KEY.
        args?.getParcelable<Uri>(URI_KEY)?.let { uri ->
            try {
                customTabsIntent.launchUrl(context, uri)
            } catch (e: ActivityNotFoundException) {
                // A device with no activity to handle the tab only logs the error, and navigation
                // still returns normally.
                Timber.e(e)
            }
        }

        // Returning null tells the navigation component that no destination was added to the back
        // stack.
        return null
    }

    /**
     * This always reports success, because this navigator keeps nothing of its own to pop.
     */
    override fun popBackStack(): Boolean = true

    companion object {

        /**
         * Callers must put the target Uri in the navigation arguments under this key.
         */
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
