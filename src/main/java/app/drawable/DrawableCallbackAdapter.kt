/*
 * Routes Drawable.Callback events to a target chosen by adapterType: 0 forwards to another
 * callback and does nothing when target is null, 1 goes to a DelegatedDrawable, 2 to an a_2 target
 * plus a Handler read from b_2.a, and any other value to a SpinnerView. target is cast on every
 * call, so its runtime type must match adapterType or a ClassCastException is thrown.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import app.ui.constants.SpinnerView
import com.google.accompanist.drawablepainter.a_2
import com.google.accompanist.drawablepainter.b_2
import drawables.DelegatedDrawable
import geometry.ComposeSizeKt

class DrawableCallbackAdapter(var target: Any?, val adapterType: Int) : Drawable.Callback {

    override fun invalidateDrawable(who: Drawable) {
        when (adapterType) {
            0 -> {}
            1 -> (target as DelegatedDrawable).invalidateSelf()
            2 -> {
                val painter = target as a_2
                // Each invalidation raises the Int held in f by one, for example 3 becomes 4, so
                // the value changes on every call.
                painter.f.value = (painter.f.value as Int) + 1
                painter.g.value = ComposeSizeKt(b_2.a(painter.e))
            }

            else -> (target as SpinnerView).invalidateSelf()
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (adapterType) {
            0 -> (target as Drawable.Callback?)?.scheduleDrawable(who, what, `when`)
            1 -> (target as DelegatedDrawable).scheduleSelf(what, `when`)
            // when is passed unchanged, so it stays an absolute uptime-based time as
            // Drawable.Callback supplies it.
            2 -> (b_2.a.value as Handler).postAtTime(what, `when`)
            else -> (target as SpinnerView).scheduleSelf(what, `when`)
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (adapterType) {
            0 -> (target as Drawable.Callback?)?.unscheduleDrawable(who, what)
            1 -> (target as DelegatedDrawable).unscheduleSelf(what)
            2 -> (b_2.a.value as Handler).removeCallbacks(what)
            else -> (target as SpinnerView).unscheduleSelf(what)
        }
    }

}
