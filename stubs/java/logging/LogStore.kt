// Stand-in for the barcode-capture SDK's log store (its native engine is not available here): receives the
// SDK's log lines.
package logging

interface LogStore {
    fun storeLog(message: String)
}
