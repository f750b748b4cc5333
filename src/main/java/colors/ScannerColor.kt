package colors

import androidx.compose.ui.graphics.Color

/** The QR scanner frame: neutral while waiting, green after a check-in, red on a scanner error. */
enum class ScannerColor(val color: Color) {
    Neutral(Color.White),
    Success(Color(0xFF1F9449)),
    Error(Color(0xFFFF3E33))
}
