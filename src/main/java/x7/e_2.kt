package x7

import app.activityresult.h_2

/** A projection mesh made of its sub-meshes. */
class e_2(val subMeshes: Array<h_2?>)
