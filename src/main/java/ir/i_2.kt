package ir

/** Where app.branding.CommonUtils.drawInto draws to; its implementations bring their own members. */
abstract class i_2
