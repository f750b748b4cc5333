package app.ui.compose

import theme.LocalLeadColors

/** The theme palette as Compose colours ([LocalLeadColors]), under the name the attendance and offline screens use. */
val LocalColors get() = LocalLeadColors
