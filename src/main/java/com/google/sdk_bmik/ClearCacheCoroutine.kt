/*
 * Wipes every stored table by casting the repository's DAO to `AdsDatabase`.
 */
package com.google.sdk_bmik

class ClearCacheCoroutine(private val repository: AdsRepository) {
    suspend operator fun invoke() {
        (repository.commonFileDao as AdsDatabase).clearAll()
    }
}
