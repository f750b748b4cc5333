package com.prirero.android.legalrequirements

import java.io.File
import java.io.InputStream

/**
 * Both streams are closed even if copying fails. An existing file is overwritten.
 */
fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input ->
        this.outputStream().use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}
