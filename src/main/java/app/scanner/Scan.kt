/*
 * Holds a single scanned code string as an immutable value with data-class equality and copy
 * support.
 */
package app.scanner

import com.bumptech.glide.f_2

data class Scan(val scannedCode: String) : f_2()
