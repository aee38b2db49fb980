/*
 * Holds the display and playback fields of one library item; identity depends only on id and
 * parentId.
 */
package org.valnoria.medialibrary.model.data.media

open class Media(
    val id: String = "",
    val type: MediaType,
    val parentId: String = "",
    val language: String = "",
    val title: String = "",
    val description: String = "",
    val thumbnail: String = "",
    val fileSize: Long = 0L,
    val duration: Long = 0L,
    val position: Long = -1L,
    val favorite: Boolean = false,
    val totalCount: Long = 0L
) {

    /**
     * Items match when id and parentId agree, whatever their titles, positions or favorite flags;
     * a subclass instance also equals a plain Media with the same pair.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Media) {
            other.id.let {
                if (it == id && other.parentId == parentId) {
                    return true
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * id.hashCode() + parentId.hashCode()
    }

}
