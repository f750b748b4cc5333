package ab

typealias h_2 = coil.request.ImageRequest.Builder
