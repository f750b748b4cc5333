/*
 * Another Throwable-carrying Outcome whose cause StateMachineCollector also rethrows.
 */
package app.flow

internal class FatalOutcome<out T>(val cause: Throwable) : Outcome<T>()
