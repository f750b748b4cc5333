package holder

/** A holder with no content, the value DataServiceFactory gives for index 7. */
class EmptyHolder
