/*
 * Holds shared compile-time constants: a base URL string and the default page size, network page
 * size, prefetch distance and placeholder flag.
 */
package org.valnoria.medialibrary.model.data

class Constants {
    companion object {
        const val PAISLEY = "Paisley"
        const val DUMMY_BASE_URL = "https://www.mediasite.example/media/api/v1/"

        const val DEFAULT_PAGE_SIZE = 100
        const val DEFAULT_NETWORK_PAGE_SIZE = 50
        const val DEFAULT_PREFETCH_DISTANCE = 20
        const val DEFAULT_PLACEHOLDERS = false
    }
}
