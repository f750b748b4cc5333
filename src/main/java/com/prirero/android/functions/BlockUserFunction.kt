/*
 * Asks the user to confirm blocking the author named by the pid parameter. On confirmation, it
 * records the block for the active event and replaces the current screen with the blocked-user
 * screen. execute builds and shows the translated dialog, and its confirm button hands off to
 * onBlockDialogClick, which uses the function's repository.
 */
package com.prirero.android.functions

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R
import com.prirero.android.domain.PrireRoRepository
import alert.AlertDialogBuilder
import app.i18n.TranslationProvider
import androidx.navigation.fragment.findNavController
import app.services.AppContainer

/**
 * Function to block a user, after the block is confirmed in a dialog.
 * */
class BlockUserFunction(
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
) : PrireRoFunction() {

    @SuppressLint("CheckResult")
    override fun execute(root: Fragment) {
        val authorId = parameters["pid"] as? String
        // Without an author id, no dialog is shown.
        if (authorId.isNullOrEmpty()) return
        // A fragment not attached to an activity shows nothing.
        root.activity?.let {
            val builder: AlertDialogBuilder = AlertDialogBuilder(it, 0)
            val translator: TranslationProvider = AppContainer.userSessionServiceProvider()
            builder.setTitle(translator.translate("block_user.block_modal.title"))
            builder.setTitle(translator.translate("block_user.block_modal.title"))
            val message: String = translator.translate("block_user.block_modal.message")
            builder.setMessage(message)

            builder.setPositiveButton(translator.translate("block_user.block_modal.button_confirm")) { dialog, which ->
                onBlockDialogClick(this, authorId, root, dialog, which)
            }

            // Cancel only closes the dialog.
            builder.setNegativeButton(translator.translate("block_user.block_modal.button_cancel")) { _, _ -> }

            builder.show()
        }
    }

    companion object {
        /** The block dialog's confirm button. */
        @JvmStatic
        fun onBlockDialogClick(function: BlockUserFunction, authorId: String, root: Fragment, dialog: DialogInterface?, which: Int) {
            val repository = function.repository
            // Navigation happens only when addBlockedUser returns true; a false result leaves the
            // screen unchanged.
            repository.addBlockedUser(repository.getActiveEvent().appEIDPID, authorId)
                .takeIf { it }?.let {
                    val arguments = Bundle().apply { putString("ARGS_AUTHOR_ID", authorId) }
                    // Popping first removes the current screen from the back stack before the
                    // blocked-user screen is pushed, passing the author id under ARGS_AUTHOR_ID.
                    root.findNavController().popBackStack()
                    root.findNavController().navigate(R.id.to_fragment_blocked_user, arguments)
                }
        }
    }
}
