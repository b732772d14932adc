/*
 * Serves radios from the local Room database, each assembled with its contacts, streaming links,
 * message config and email fields, more items and nav items. Writes put the radios and all their
 * detail rows in a single transaction, so a failure on any row rolls back the whole batch. Reads
 * load the radio rows and then fill in each radio's details in place, all inside one transaction
 * so that parents and children come from the same state. Read failures are returned as
 * Result.Error instead of being thrown.
 */
package com.garbeno.abssstations.data.local

import androidx.room.withTransaction
import com.garbeno.abssstations.data.RadiosDataSource
import com.garbeno.abssstations.domain.Radio
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import core.Result

/**
 * Concrete implementation of a data source as a db.
 */
class RadiosLocalDataSource(
    private val db: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RadiosDataSource {
    /**
     * Changes the given radio in place rather than returning a new one, and uses blocking DAO
     * calls, so it is only called inside withTransaction.
     */
    private fun getAndApplyRadioDetails(radio: Radio) {
        radio.contacts = db.contactsDao.findByRadioId(radio.id)
        radio.streamingLinks = db.streamingLinkDao.findByRadioId(radio.id)

        radio.messageConfig = db.messageConfigDao.findByRadioId( radio.id)

        // Email fields are keyed by the config's id, so they can be fetched only after the config
        // is loaded; when there is no config, nothing more is read.
        radio.messageConfig?.let { messageConfig ->
            messageConfig.emailFields = db.emailFieldDao.findByEmailConfig(messageConfig.id)
        }

        radio.moreItems = db.moreItemDao.findByRadioId( radio.id)
        radio.appViews = db.appViewDao.findByRadioId( radio.id)

    }

    override suspend fun clear() {
        // Child rows go with their radios (ON DELETE CASCADE).
        db.withTransaction {
            // Only the radio table is cleared directly here.
            db.radioDao.clear()
        }
    }

    /**
     * Inserts the radios together with their detail rows in one transaction.
     */
    override suspend fun insert(vararg radios: Radio) {
        db.withTransaction {
            // Parents go in before their detail rows, and a radio id that already exists makes
            // this insert throw, which rolls back every radio in the call.
            db.radioDao.insert(*radios)
            radios.forEach { radio ->
                db.contactsDao.insert( *(radio.contacts.toTypedArray()))
                db.streamingLinkDao.insert( *(radio.streamingLinks.toTypedArray()))
                db.appViewDao.insert( *(radio.appViews.toTypedArray()))
                db.moreItemDao.insert( *(radio.moreItems.toTypedArray()))

                // The config is written before its email fields, which are grouped under its id.
                radio.messageConfig?.let{messageConfig ->
                    db.messageConfigDao.insert(messageConfig)
                    db.emailFieldDao.insert(*(messageConfig.emailFields.toTypedArray()))
                }
            }
        }
    }

    override suspend fun delete(radioId: Long) {
        db.withTransaction {
            // Deleting an id that is not present removes nothing and raises no error.
            db.radioDao.deleteById(radioId)
        }
    }

    override suspend fun findAll(): Result<List<Radio>> = db.withTransaction {
        try {
            val local = db.radioDao.findAll()
            // sortedBy sorts in ascending order and is stable, so radios with equal createdAt keep
            // the order the query returned.
            val sorted = local.sortedBy { it.createdAt }
            sorted.forEach{
                getAndApplyRadioDetails(it)
            }
            Result.Success(sorted)
        } catch(e:Exception){
            Result.Error(e)
        }
    }

    override suspend fun findById(radioId: Long): Result<Radio> = db.withTransaction {
        try {
            // A missing id skips this block and falls through to the Result.Error below instead of
            // throwing.
            db.radioDao.findById(radioId)?.let {
                getAndApplyRadioDetails(it)
                return@withTransaction Result.Success(it)

            }
            return@withTransaction Result.Error(Exception("Error finding radio with id: $radioId"))

        } catch (e: Exception){
            return@withTransaction Result.Error(e)
        }
    }
}
