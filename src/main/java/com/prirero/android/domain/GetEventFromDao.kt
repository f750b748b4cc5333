/*
 * Fetches one stored event by id and key from the repository's DAO.
 */
package com.prirero.android.domain

suspend fun getEventFromDao(repository: PrireRoRepository, eventId:String, eventKey:String) = repository.database.dao().getEvent(eventId, eventKey)
