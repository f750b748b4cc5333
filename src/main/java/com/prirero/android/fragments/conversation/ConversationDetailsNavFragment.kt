/*
 * Shows and edits a conversation's details inside the conversation navigation. The view is built
 * in onCreateView from the nav document and wired to callbacks. Details load when the view is
 * created and again on reload. The toolbar gets a hidden save action whose click asks the view to
 * save, and that item is kept in saveDetailsMenuItem so it can be shown later.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.ConversationDetailsFragmentView
import app.services.AppContainer
import kotlinx.coroutines.launch
import text.StringTable

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationDetailsFragmentView>() {

    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()
    override fun getViewName(): String {
        return super.getViewName() + StringTable.lookup(6332)
    }

    /**
     * Assigned only in setNavMenu; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveDetailsMenuItem: MenuItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflateFragmentView(inflater, container, R.layout.fragment_conversation_details_nav) as ViewGroup
        navView = ConversationDetailsFragmentView(this, navDoc, contentView).apply {
            setListener(ConversationDetailsCallbacks(this@ConversationDetailsNavFragment))
        }

        // Bound to the view lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { navView.loadDetails() }

        return contentView
    }

    override fun onReloadTriggered() {
        navView.loadDetails()
    }

    override fun setNavMenu() {
        val menuItem = toolbar!!.menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Save")
        saveDetailsMenuItem = menuItem

        val actionView = LayoutInflater.from(context).inflate(R.layout.navigation_menu_item, null).apply {
            val icon = findViewById<ImageView>(R.id.navIcon)!!
            // Inside this apply, this is the TypedValue, while setBackgroundResource goes to the
            // inflated action view, giving it the theme's borderless ripple.
            TypedValue().apply {
                PrireRoApplication.instance.theme.resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless,
                    this,
                    true
                )
                setBackgroundResource(resourceId)
            }

            // Contrast mode uses its primary color; otherwise the navigation_bar.title.font_color
            // theme directive is used, with white as the fallback in both cases.
            val titleTextColor = if (contrastModeHelper.isEnabled()) {
                contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
            } else {
                ThemeHelper.getInstance().parseColorOrDefault(
                    Color.WHITE,
                    getNavThemeDirectives().path("navigation_bar").path("title").path("font_color").asText()
                )
            }

            icon.setColorFilter(titleTextColor, PorterDuff.Mode.SRC_ATOP)
            icon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))
        }

        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menuItem.setActionView(actionView)
        // A custom action view takes its own clicks, so saving is wired here rather than through
        // the options item callback.
        menuItem.actionView?.setOnClickListener { navView.saveDetails() }
        // Starts hidden; it has to be shown through saveDetailsMenuItem.
        menuItem.isVisible = false
    }

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    override fun providesOptionsMenu(): Boolean = true

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }
}
