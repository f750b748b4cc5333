/*
 * Runnable that passes the ClickableTextView's current lineCount to the callback when it runs.
 */
package app.text

class LineCountCallback(val onLineCount: (lineCount: Int) -> Unit, val textView: ClickableTextView) : Runnable {
    override fun run() {
        this.onLineCount.invoke(textView.lineCount)
    }
}
