/*
 * Lets code refer to androidx NavDirections by the shorter name NavDirection.
 */
package navigation

typealias NavDirection = androidx.navigation.NavDirections
