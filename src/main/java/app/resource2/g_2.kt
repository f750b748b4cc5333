package app.resource2

typealias g_2 = coil.fetch.Fetcher
