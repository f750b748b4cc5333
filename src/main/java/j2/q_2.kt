package j2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

/** A brush that paints with one given shader at any size. */
class q_2(val shader: Shader) : ShaderBrush() {
    override fun createShader(size: Size): Shader = shader
}
