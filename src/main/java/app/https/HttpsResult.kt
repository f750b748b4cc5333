package app.https

/** Outcome of a request's connectivity check: passed, or an error block that fails the request. */
interface HttpsResult
