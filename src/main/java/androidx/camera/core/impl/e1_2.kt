package androidx.camera.core.impl

/** A type that app.branding.CompatUtils declares; it asks for no members. */
interface e1_2
