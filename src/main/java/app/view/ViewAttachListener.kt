/*
 * Routes view attach and detach callbacks by kind to the target it was built with, casting target
 * to the type that kind expects, so a kind that does not match its target fails with
 * ClassCastException. Kinds 0 and 1 remove the target's global layout listener on detach and then
 * unregister this listener, so they act at most once. Kind 2 registers paired listeners on attach
 * and removes them, along with a pending callback, on detach. Any other kind disposes its target
 * on detach unless an ancestor is marked as a pooling container.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.a_2
import androidx.compose.ui.platform.d_2
import androidx.core.view.b_2
import com.jnj.prirero.events.R

class ViewAttachListener(
    val target: Any,
    val kind: Int
) : View.OnAttachStateChangeListener {
    /**
     * Only kind 2 reacts to attach; every other kind does nothing here.
     */
    override fun onViewAttachedToWindow(v: View?) {
        when (kind) {
            2 -> {
                val self = target as d_2
                self.g.addAccessibilityStateChangeListener(self.i)
                self.g.addTouchExplorationStateChangeListener(self.j)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        when (kind) {
            0 -> {
                val self = target as ListRowBlock
                val viewTreeObserver: ViewTreeObserver? = self.viewTreeObserver
                if (viewTreeObserver != null) {
                    // Refresh a dead observer before removing the layout listener
                    if (!viewTreeObserver.isAlive) {
                        // Calls on a dead ViewTreeObserver throw IllegalStateException, so the
                        // detached view's current observer is used instead.
                        self.viewTreeObserver = v!!.viewTreeObserver
                    }
                    self.viewTreeObserver.removeGlobalOnLayoutListener(self.globalLayoutListener)
                }
                // Unregistering itself means this cleanup runs only on the first detach.
                v!!.removeOnAttachStateChangeListener(this)
            }
            1 -> {
                val self = target as LayoutListenerHolder
                val viewTreeObserver: ViewTreeObserver? = self.viewTreeObserver
                if (viewTreeObserver != null) {
                    // Refresh a dead observer before removing the layout listener
                    if (!viewTreeObserver.isAlive) {
                        self.viewTreeObserver = v!!.viewTreeObserver
                    }
                    self.viewTreeObserver.removeGlobalOnLayoutListener(self.globalLayoutListener)
                }
                // As in kind 0, it unregisters itself so the removal is not repeated.
                v!!.removeOnAttachStateChangeListener(this)
            }
            2 -> {
                val self = target as d_2
                // Undoes the attach-time registrations so nothing stays registered after the view
                // leaves the window.
                self.l.removeCallbacks(self.K)
                self.g.removeAccessibilityStateChangeListener(self.i)
                self.g.removeTouchExplorationStateChangeListener(self.j)
            }
            else -> {
                val self = target as a_2
                // Dispose only when no ancestor view is marked as a pooling container
                var disposeNow: Boolean = b_2.b(self)
                    .all { parent -> parent !is View ||
                            !((parent.getTag(R.id.is_pooling_container_tag) as? Boolean) ?: false) }
                // Disposal needs every element to pass, so a single View tagged true blocks it; an
                // absent or non-Boolean tag counts as false, and elements that are not Views
                // always pass.
                if (disposeNow) {
                    self.d()
                }
            }
        }
    }
}
