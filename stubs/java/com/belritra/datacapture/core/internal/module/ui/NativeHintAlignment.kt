// Stand-in for the barcode-capture SDK's hint text alignments (com.belritra.datacapture.core.internal.module.ui.NativeHintAlignment); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeHintAlignment { START, CENTER, END }
