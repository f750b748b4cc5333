package x7

import app.activityresult.ProjectionSubMesh

/** A projection mesh made of its sub-meshes. */
class ProjectionMesh(val subMeshes: Array<ProjectionSubMesh?>)
