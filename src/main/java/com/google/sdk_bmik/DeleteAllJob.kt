/*
 * Calls deleteFullAds on the repository's commonFileDao each time run is called.
 */
package com.google.sdk_bmik

class DeleteAllJob(private val repository: AdsRepository) {
    fun run() {
        repository.commonFileDao.deleteFullAds()
    }
}
