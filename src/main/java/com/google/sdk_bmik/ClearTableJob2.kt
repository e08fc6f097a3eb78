package com.google.sdk_bmik

class ClearTableJob2(private val database: AdsRepository) {
    /**
     * Empties the in-memory cache first, then the stored table.
     */
    suspend fun run() {
        database.cache.clear()
        database.dao.clearTable()
    }
}
