package branding

/**
 * Listener a host registers on the set-branding dialog.
 */
interface SetBrandingViewListener
