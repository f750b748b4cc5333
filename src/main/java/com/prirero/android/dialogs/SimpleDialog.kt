/*
 * Builds an alert dialog from the "title" and "message" arguments that showSelf stores before
 * showing it. Subclasses customize it through three hooks: onBuilderConstructed adds buttons,
 * emptyListener handles the OK click, and getDialogPrefixName sets the fragment tag. Missing
 * arguments fall back to empty text with a warning.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import alert.AlertDialogBuilder
import text.StringTable
import app.services.AppContainer
import kotlin.jvm.JvmField
import timber.log.Timber

open class SimpleDialog : DialogFragment() {

    @JvmField
    protected val trHelper = AppContainer.userSessionServiceProvider()

    /**
     * Does nothing by default; ErrorDialog overrides it to run its callback.
     */
    open val emptyListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialogBuilder(requireActivity(), 0)
            .setTitle(title)
            .setMessage(message)
        // Runs after title and message are set, so overrides only add buttons or other options.
        onBuilderConstructed(dialogBuilder)
        return dialogBuilder.create()
    }

    open fun onBuilderConstructed(dialogBuilder: AlertDialogBuilder) {
        dialogBuilder.setPositiveButton(trHelper.translate("general.ok"), emptyListener)
    }

    val message: String?
        get() = try {
            // requireArguments throws IllegalStateException when no arguments were set, which
            // yields "" here. getString gives null if the key is absent.
            requireArguments().getString("message")
        } catch (e: IllegalStateException) {
            Timber.w("No arguments provided for the message field in the SimpleDialog " + this)
            ""
        }

    val title: String?
        get() = try {
            requireArguments().getString("title")
        } catch (e: IllegalStateException) {
            Timber.w("No arguments provided for the title field in the SimpleDialog " + this)
            ""
        }

    override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    /**
     * Arguments must be set before show, because onCreateDialog reads them.
     */
    fun showSelf(
        fragmentManager: FragmentManager,
        title: String = StringTable.get(6286),
        message: String = StringTable.get(6286)
    ) {
        val arg = Bundle()
        arg.putString("title", title)
        arg.putString("message", message)
        arguments = arg
        // Appending hashCode gives each instance its own tag, e.g. "simple_dialog_12345".
        this.show(fragmentManager, "${getDialogPrefixName()}_${this.hashCode()}")
    }

    open fun getDialogPrefixName(): String = "simple_dialog"

}
