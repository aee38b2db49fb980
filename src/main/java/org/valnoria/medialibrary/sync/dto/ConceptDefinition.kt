/*
 * Gives each kind of synced record a versioned key string, turns key strings back into constants,
 * and lists the keys that belong to the sync set.
 */
package org.valnoria.medialibrary.sync.dto

enum class ConceptDefinition(val key: String) {
    UNKNOWN(""),
    PLAYLIST_V1("MediaLibrary:Playlist:V1"),
    PLAYLIST_ENTRY_V1("MediaLibrary:Playlist.Entry:V1"),
    PLAYLIST_ENTRY_V2("MediaLibrary:Playlist.Entry:V2"),
    FAVORITE_V1("MediaLibrary:Favorite:V1"),
    USER_SETTINGS_V1("MediaLibrary:UserSettings:V1"),
    ASSET_V1("MediaLibrary:Asset:V1");

    companion object {
        /**
         * Any key that matches no listed constant, such as a new version suffix like "V3",
         * resolves to UNKNOWN instead of throwing, so callers must check for UNKNOWN.
         */
        fun parse(key: String) =
            when (key) {
                UNKNOWN.key -> UNKNOWN
                PLAYLIST_V1.key -> PLAYLIST_V1
                PLAYLIST_ENTRY_V1.key -> PLAYLIST_ENTRY_V1
                PLAYLIST_ENTRY_V2.key -> PLAYLIST_ENTRY_V2
                FAVORITE_V1.key -> FAVORITE_V1
                USER_SETTINGS_V1.key -> USER_SETTINGS_V1
                ASSET_V1.key -> ASSET_V1
                else -> UNKNOWN
            }

        /**
         * A new list is built on each access; USER_SETTINGS_V1 and ASSET_V1 are left out.
         */
        val syncList
            get() = listOf(
                PLAYLIST_V1.key,
                PLAYLIST_ENTRY_V1.key,
                PLAYLIST_ENTRY_V2.key,
                FAVORITE_V1.key
            )
    }
}
