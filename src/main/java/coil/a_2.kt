package coil

typealias a_2 = ImageLoader.Builder
