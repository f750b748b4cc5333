package br

/** What app.branding.CommonUtils.drawInto draws with; its implementations bring their own members. */
abstract class i_2
