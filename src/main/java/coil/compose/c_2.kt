package coil.compose

typealias c_2 = AsyncImagePainter
