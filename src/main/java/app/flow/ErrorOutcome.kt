/*
 * Wraps a Throwable as an Outcome; StateMachineCollector rethrows its cause.
 */
package app.flow

internal class ErrorOutcome<out T>(val cause: Throwable) : Outcome<T>()
