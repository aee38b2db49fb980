/*
 * Holds integer type codes shared through the SearchAdapter companion object, each value distinct.
 */
package org.valnoria.medialibrary.ux.search.adapter

interface SearchAdapter {
    companion object {
        /**
         * Negative, so it cannot clash with the positive codes below.
         */
        const val TYPE_UNKNOWN = -1

        const val TYPE_IMAGE = 1

        const val TYPE_VIDEO = 2

        const val TYPE_AUDIO = 3

        const val TYPE_HEADER = 4

        const val TYPE_SUGGESTION = 5
    }
}
