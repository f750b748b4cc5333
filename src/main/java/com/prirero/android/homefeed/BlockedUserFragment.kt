/*
 * A screen shown for a blocked author, drawn with Compose inside a fragment, that lets the user
 * unblock them. onCreateView hosts BlockedUserContent in a ComposeView. The button there opens a
 * confirmation dialog in unblockUser, and confirming calls onUnblockConfirmed. That removes the
 * block through the view model's domain service and leaves the screen. The view model is built
 * from the fragment's arguments by the companion factory.
 */
package com.prirero.android.homefeed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import alert.AlertDialogBuilder
import app.feed.AuthorViewModel
import app.feed.ViewModelFactory
import theme.LocalColorPalette
import app.feed.ButtonContent
import theme.LocalContrastModeHelper
import theme.LocalTranslator
import com.jnj.prirero.events.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import text.StringTable

class BlockedUserFragment : CoreFragment() {

    /**
     * Lazily created on first access, which happens when the composition runs in onCreateView.
     */
    val viewModel: AuthorViewModel by viewModels { createViewModelFactory(this) }

    @Composable
    fun BlockedUserContent(viewModel: AuthorViewModel) {
        val strings = LocalTranslator.current
        val colors = LocalColorPalette.current
        val isDarkModeOn =
            LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(colors.background3.toULong())),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_blocked_user),
                contentDescription = "blocked user icon",
                modifier = Modifier
                    .padding(top = 63.dp)
                    .size(32.dp),
            )
            Text(
                text = strings.translate("block_user.blocked_screen.title"),
                modifier = Modifier
                    .padding(start = 57.dp, end = 57.dp, top = 16.dp),
                color = if (isDarkModeOn) Color.White else Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = strings.translate("block_user.blocked_screen.message"),
                modifier = Modifier
                    .padding(start = 57.dp, end = 57.dp, bottom = 16.dp),
                color = Color(colors.foreground2.toULong()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )

            // Only opens the confirmation dialog; nothing is unblocked until its positive button
            // is pressed.
            Button(
                onClick = {
                    unblockUser(viewModel)
                },
                modifier = Modifier
                    .padding(bottom = 63.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(colors.primary.toULong()),
                    contentColor = Color(colors.onPrimary.toULong()),
                ),
                content = {
                    ButtonContent(strings, colors, 0).drawButton(this)
                },
            )
        }
    }

    private fun unblockUser(viewModel: AuthorViewModel) {
        // Returns without a dialog when the fragment is not attached to an activity.
        val activity = activity ?: return
        AlertDialogBuilder(activity, 0).apply {
            setTitle(this@BlockedUserFragment.trHelper.translate(StringTable.get(3855)))
            setMessage(this@BlockedUserFragment.trHelper.translate("block_user.unblock_modal.message"))
            setPositiveButton(
                this@BlockedUserFragment.trHelper.translate("block_user.unblock_modal.button_confirm"),
            ) { dialog: DialogInterface?, which: Int ->
                onUnblockConfirmed(viewModel)
            }
            // The cancel button has an empty handler, so it runs no code of its own.
            setNegativeButton(
                this@BlockedUserFragment.trHelper.translate("block_user.unblock_modal.button_cancel"),
            ) { dialog: DialogInterface?, which: Int -> }
        }.show()
    }

    private fun onUnblockConfirmed(viewModel: AuthorViewModel) {
        val authorId = viewModel.authorId
        // A null author id skips the delete, yet the back-stack pop below still runs.
        if (authorId != null) {
            with(viewModel.domainService) {
                deleteBlockedUserFor(
                    getActiveEvent().appEIDPID, authorId,
                )
            }
        }
        // Leaves this screen whether or not a delete was requested.
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view
            // lifecycle, not to the view leaving a window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                BlockedUserContent(viewModel)
            }
        }
    }

    companion object {
        /** The view model factory over the fragment's arguments (its author id). */
        @JvmStatic
        fun createViewModelFactory(fragment: BlockedUserFragment): ViewModelProvider.Factory =
            ViewModelFactory(fragment, fragment.arguments)
    }
}
