package ab

typealias e_2 = coil.request.ErrorResult
