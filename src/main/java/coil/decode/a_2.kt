package coil.decode

typealias a_2 = BitmapFactoryDecoder
