/*
 * ImageButton that shows the spark scan camera drawable as soon as it is built. Passing 0 as the
 * default style attribute skips the theme's image button style.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import com.jnj.prirero.events.R

internal class SparkScanViewCameraSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageButton(context, attrs, 0) {

    init {
        setImageResource(R.drawable.sc_ic_spark_scan_camera_primary)
    }
}
