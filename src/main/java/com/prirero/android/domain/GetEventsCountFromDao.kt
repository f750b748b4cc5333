/*
 * Counts stored events by delegating to the repository's database DAO.
 */
package com.prirero.android.domain

suspend fun getEventsCountFromDao(repository: PrireRoRepository) = repository.database.dao().getEventsCount()
