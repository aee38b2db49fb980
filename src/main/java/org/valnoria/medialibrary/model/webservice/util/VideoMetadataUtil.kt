/*
 * Holds one method that maps a video URL to a Long duration.
 */
package org.valnoria.medialibrary.model.webservice.util

class VideoMetadataUtil {

    fun getVideoDurationFromURLMetadata(url: String): Long {
        return 0
    }

}
