package ab

typealias p_2 = coil.request.SuccessResult
