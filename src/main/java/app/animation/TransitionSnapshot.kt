package app.animation

/** An item's state that AppHelpers.bindView and measureItem take; its implementations bring their own members. */
abstract class TransitionSnapshot
