/*
 * Scroll-change listener holding a StartStopEventScrollView; its callback ignores all scroll
 * offsets and only reads a static value from that view class.
 */
package app.pelredor

import android.view.View

import com.belritra.datacapture.barcode.internal.module.spark.ui.pelredor.StartStopEventScrollView

internal class ScrollChangeListener(
    @JvmField val scrollView: StartStopEventScrollView,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val defaultMode = StartStopEventScrollView.b
    }

}
