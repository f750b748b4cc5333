package app.button

/** The callbacks a button toggle group gives its buttons. */
interface ButtonGroupCallback
