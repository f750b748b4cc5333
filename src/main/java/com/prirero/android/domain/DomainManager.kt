package com.prirero.android.domain

/** The domain manager that callers take is the app repository (AppContainer.domainManagerProvider()). */
typealias DomainManager = PrireRoRepository
