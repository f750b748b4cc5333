package branding

/**
 * What the set-branding dialog hands its user actions to; its presenter implements it.
 */
interface SetBrandingUserActions
