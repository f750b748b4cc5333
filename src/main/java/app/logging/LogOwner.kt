package app.logging

/** Something whose log entries are written on its behalf. */
interface LogOwner
