/*
 * The dialog is assembled on each onCreateDialog from translated strings. Cancel only dismisses.
 * The Wi-Fi and network buttons are added only when an activity resolves for their intents.
 * Cancelling resets the search view when the listener is a BlocksListCallback.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import alert.AlertDialogBuilder
import com.jnj.prirero.events.R
import com.prirero.android.fragments.BlocksListCallback
import text.StringTable
import app.services.AppContainer

/**
 * Dialog warning that there is no internet connection. Offers buttons that open the Wi-Fi and
 * the mobile network settings when the device can handle them.
 */

open class NoInternetDialog : DialogFragment() {

    var noInternetDialogListener: DialogCallback? = null

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        // The smart cast exposes fragment; a null listener or any other type does nothing.
        with(noInternetDialogListener) {
            if (this is BlocksListCallback) {
                if (fragment.searchView != null) {
                    // The false flag sets the query without submitting it, and setIconified(true)
                    // then collapses the view.
                    fragment.searchView!!.setQuery(StringTable.get(5959), false)
                    fragment.searchView!!.setIconified(true)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val trHelper = AppContainer.userSessionServiceProvider()
        val builder = AlertDialogBuilder(requireActivity(), 0)
            .setTitle(trHelper.translate("instantiation.internet_connection_missed"))
        // Kept as a var because it is reused below as the neutral button label; the dialog message
        // is already set and stays unchanged.
        var message = trHelper.translate("instantiation.turn_on_internet_connection")
        builder.setMessage(message)

        builder.setNegativeButton(
            trHelper.translate("general.cancel"),
            DialogInterface.OnClickListener { _, _ -> dismiss() }
        )
        builder.setIcon(R.drawable.alert)

        val turnOnWifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)

        // Skipping the button when nothing resolves keeps startActivity from throwing
        // ActivityNotFoundException.
        if (turnOnWifiIntent.resolveActivity(requireActivity().packageManager) != null) {
            builder.setPositiveButton(
                trHelper.translate("instantiation.turn_on_wifi"),
                DialogInterface.OnClickListener { _, _ -> startActivity(turnOnWifiIntent) }
            )
        }

        val turnRomingOn = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        if (turnRomingOn.resolveActivity(requireActivity().packageManager) == null) {
            // Fallback to an explicit settings component when the roaming action has no handler;
            // the check below decides whether either target exists.
            turnRomingOn.component =
                ComponentName("com.android.phone", "com.android.phone.Settings")
        }

        if (turnRomingOn.resolveActivity(requireActivity().packageManager) != null) {
            message = trHelper.translate("instantiation.turn_on_networking_internet")
            builder.setNeutralButton(
                message,
                DialogInterface.OnClickListener { _, _ -> startActivity(turnRomingOn) }
            )
        }

        return builder.create()
    }


    override fun onDestroyView() {
        // For a retained instance, clearing the dismiss message stops view destruction from
        // sending the dismiss event and closing the dialog.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }
}
