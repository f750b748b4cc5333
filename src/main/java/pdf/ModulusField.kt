package pdf

/** The PDF417 modulus field GF(929), whose arithmetic DiscreteLog holds. */
typealias ModulusField = app.math.discretelog.DiscreteLog
