package app.activityresult

/** One sub-mesh of a projection mesh: texture id, draw mode, xyz positions and uv coordinates. */
class ProjectionSubMesh(val textureId: Int, val mode: Int, val positions: FloatArray, val uvs: FloatArray)
