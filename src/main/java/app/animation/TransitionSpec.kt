package app.animation

/** The width constraints AppHelpers.measureItem takes; its implementations bring their own members. */
abstract class TransitionSpec
