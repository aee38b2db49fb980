/*
 * Room access to the Language table: clearing and inserting rows, choosing an id for a locale,
 * listing by name case-insensitively, and checking whether a code exists.
 */
package org.valnoria.medialibrary.model.db.main.language

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import java.util.Locale

import kotlinx.coroutines.flow.Flow

@Dao
interface LanguageDao {

    @Insert
    suspend fun insert(language: Language)

    @Query("DELETE FROM ${Language.TABLE_NAME}")
    suspend fun deleteAll()

    // Prefers the locale's language, otherwise the first language by name
    @Query(
        "SELECT iso6393 FROM ${Language.TABLE_NAME} " +
                "ORDER BY CASE WHEN iso6393 = LOWER(:iso3Language) THEN 0 ELSE 1 END, UPPER(name) ASC LIMIT 1"
    )
    /**
     * Only the parameter is lowercased, so "ENG" matches a stored "eng"; the result is null only
     * when the table is empty.
     */
    suspend fun findLanguageIdFromLocale(iso3Language: String = Locale.getDefault().isO3Language): String?

    @Query(
        "SELECT * FROM ${Language.TABLE_NAME} " +
                "ORDER BY UPPER(name) ASC"
    )
    fun findAllForPreferencesFlow(): Flow<List<Language>>

    /**
     * Compares exactly, with no lowercasing.
     */
    @Query("SELECT EXISTS(SELECT * FROM ${Language.TABLE_NAME} WHERE iso6393 = :iso3Language)")
    suspend fun hasLanguage(iso3Language: String): Boolean

}
