/*
 * Holds a transform function plus width, height and rotation values.
 */
package camera.texture

class RenderParams(
    val transform: Function1<*, *>,
    val width: Int,
    val height: Int,
    val rotation: Int,
)
