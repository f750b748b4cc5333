package app.branding2

import branding.SetBrandingUserActions

/**
 * The set-branding presenter's contract: the user actions of the dialog.
 */
interface BrandingPresenterContract : SetBrandingUserActions
