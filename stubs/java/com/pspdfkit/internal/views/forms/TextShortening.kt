package com.pspdfkit.internal.views.forms

/** Stand-in for the PDF SDK (no registry here serves it): the text without its last character. */
fun CharSequence.f(): CharSequence = subSequence(0, length - 1)
