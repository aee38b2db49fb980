/*
 * Declares the analytics contract: an implementation uploads collected data, holds a replaceable
 * AnalyticData payload, posts screen views and events with string attribute maps, and manages a
 * list of dimensions. The nested objects hold the fixed strings passed through these calls. Value
 * also turns a MediaType, a millisecond count, the network state and a DownloadManager status into
 * those strings. Origin pairs each enum constant with the display text kept in its value property.
 */
package org.valnoria.medialibrary.analytics

import android.app.DownloadManager
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.mobile.network.NetworkUtil

interface Analytics {
    fun upload()
    var analyticData: AnalyticData
    /**
     * Both posting methods default attributes to a new empty HashMap on each call, so callers may
     * leave it out. The parameter is typed as a read-only Map.
     */
    fun postScreen(screen: String, attributes: Map<String, String> = HashMap())
    fun postEvent(eventId: String, attributes: Map<String, String> = HashMap())
    fun setDimensions(dimensions: List<String?>)
    /**
     * force is false when the caller omits it.
     */
    fun updateDimensions(force: Boolean = false)

    enum class Origin(val value: String) {
        ALL_MEDIA("All Media"),
        FEATURED("Featured"),
        MY_LIBRARY("My Library"),
        PLAYLIST("Playlist"),
        SEARCH("Search"),
        PLAYLIST_IMPORT("Playlist Import"),
        BROWSE("Browse")
    }

    object Screen {
        const val VIEW_ASSET_DETAIL = "View asset detail"
        const val VIEW_COLLECTION = "View collection"
        const val VIEW_FAVORITE = "View Favorite"
        const val VIEW_FAVORITES_LIST = "View favorites list"
        const val VIEW_FEATURED = "View featured"
        const val VIEW_PLAYLISTS_LIST = "View playlists list"
        const val VIEW_PLAYLIST_DETAIL = "View playlist detail"
        const val VIEW_PRESENTATIONS_LIST = "View presentations list"
        const val VIEW_DOWNLOADS_LIST = "View downloads list"
        const val VIEW_ALL = "View all"
        const val VIEW_SEARCH = "View search"
        const val VIEW_IMAGE = "View image"
        const val VIEW_PLAYLIST_ASSET_DETAIL = "View playlist asset detail"
        const val VIEW_PRESENTATION_DETAILS = "View presentation details"
    }

    object Event {
        const val CONTENT_PLAY = "Content play"

        const val CONTENT_STOP = "Content stop"

        // Sign in
        const val USER_SIGN_IN = "User sign in"
        const val USER_SIGN_OUT = "User sign out"
        const val PRESENTATION_IMPORT = "Presentation import"
        const val PLAYLIST_IMPORT = "Playlist import"
        const val SEARCH_INITIATED = "Search initiated"
        const val CHANGE_CONTENT_LANGUAGE = "Change content language"
        const val FILTER_VIEW = "Filter view"
        const val REFRESH_PRESENTATION_LIST = "Refresh presentation list"
        const val ENLARGE_PLAYER = "Enlarge player"
        const val MINIMIZE_PLAYER = "Minimize player"
        const val ALLOW_CELLULAR_DOWNLOADS = "Allow cellular downloads"
        const val DO_NOT_ALLOW_CELLULAR_DOWNLOADS = "Do not allow cellular downloads"
        const val ASSET_TRIMMED = "Asset trimmed"
        const val CHROMECAST = "Chromecast"
        const val EDIT = "Edit"
        const val ADD = "Add"
        const val REMOVE = "Remove"
        const val SAVE = "Save"
        const val SHARE = "Share"
    }

    /**
     * Holds fixed value strings plus helpers that map app state onto them. Some strings repeat,
     * for example TYPE_TEXT and TEXT_SLIDE.
     */
    object Value {
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAILURE = "failure"
        const val STATUS_CANCELLED = "cancelled"
        const val ASSET = "asset"
        const val PLAYLIST = "playlist"
        const val PRESENTATION = "presentation"
        const val PRESENTATION_MEDIA = "presentation media"
        const val PRESENTATION_LIST = "presentation list"
        const val PRESENTATION_PLAY_MEDIA = "presentation play media"
        const val PLAYLIST_MEDIA = "playlist media"
        const val TEXT_SLIDE = "text slide"
        const val DOWNLOAD = "download"
        const val PLAYLISTS_LIST = "playlists list"
        const val DOWNLOADS_LIST = "downloads list"
        const val FAVORITE_ASSET = "favorite asset"
        const val NETWORK_WIFI = "wifi"
        const val NETWORK_CELLULAR = "cellular"
        const val NETWORK_NONE = "none"
        const val TYPE_TEXT = "text slide"
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
        const val TYPE_AUDIO = "audio"
        const val TYPE_UNKNOWN = "unknown"
        const val ACTION_COPY_TEXT_SLIDE_TO_PRESENTATION = "copy text slide to presentation"

        @JvmStatic
        fun getMediaType(type: MediaType): String {
            // Matches by subtype with is-checks. Video gives "video", and any MediaType that is
            // not Text, Image, Audio or Video falls through to "unknown".
            return when (type) {
                is MediaType.Text -> TYPE_TEXT
                is MediaType.Image -> TYPE_IMAGE
                is MediaType.Audio -> TYPE_AUDIO
                is MediaType.Video -> TYPE_VIDEO
                else -> TYPE_UNKNOWN
            }
        }

        @JvmStatic
        fun millisToSeconds(millis: Long): String = (millis / MILLIS_PER_SECOND).toString()

        @JvmStatic
        fun getNetwork(networkUtil: NetworkUtil): String {
            // The isConnected(false) check runs first, so when both checks would be true the
            // result is "wifi". The result is "cellular" only when the first check is false and
            // the argument-less isConnected() is true, and "none" when both are false.
            return if (networkUtil.isConnected(false)) NETWORK_WIFI
            else if (networkUtil.isConnected()) NETWORK_CELLULAR
            else NETWORK_NONE
        }

        @JvmStatic
        fun getDownloadStatus(status: Int?): String {
            // Only the two DownloadManager terminal codes are told apart. A null status,
            // STATUS_PENDING, STATUS_RUNNING, STATUS_PAUSED or any other value all report
            // "cancelled".
            return if (status == DownloadManager.STATUS_SUCCESSFUL) STATUS_SUCCESS
            else if (status == DownloadManager.STATUS_FAILED) STATUS_FAILURE
            else STATUS_CANCELLED
        }

        /**
         * It is declared as a Double so that the division in millisToSeconds keeps its fraction.
         */
        private const val MILLIS_PER_SECOND = 1000.0
    }

    /**
     * These are the labels for the week-day, device and sign-in dimensions. Sunday gets its own
     * label, while Monday through Saturday share one.
     */
    object Dimension {
        const val WEEK_DAY_SUNDAY = "Sunday"
        const val WEEK_DAY_MON_SAT = "Monday through Saturday"

        const val DEVICE_MOBILE = "Mobile"
        const val DEVICE_TV = "TV"
        const val DEVICE_MEETINGHOUSE_TV = "Meetinghouse TV"
        const val SIGNED_IN = "Signed In"
        const val NOT_SIGNED_IN = "Not Signed In"
    }

    object Attribute {
        const val TITLE = "title"
        const val TYPE = "type"
        const val COLLECTION_ID = "collection id"
        const val COLLECTION_TITLE = "collection title"
        const val ASSET_ID = "asset id"
        const val ASSET_TITLE = "asset title"
        const val GO_TO_NEXT_ITEM = "go to next item"
        const val GO_TO_PREVIOUS_ITEM = "go to previous item"
        const val FILTER_NAME = "filter name"
        const val LANGUAGE = "language"
        const val SEARCH_QUERY = "search query"
        const val TIME_SINCE_START = "time since start"
        const val PERCENT_COMPLETE = "percent complete"
        const val PERCENT_OF_SLIDES_VIEWED = "percent of slides viewed"
        const val PERCENT_OF_PLAYLIST_VIEWED = "percent of playlist viewed"
        const val CONTENT_TYPE = "content type"
        const val DURATION_OF_FULL_PRESENTATION = "duration of full presentation"
        const val DURATION_OF_FULL_PLAYLIST = "duration of full playlist"
        const val EDIT_TYPE = "edit type"
        const val ADD_TYPE = "add type"
        const val REMOVE_TYPE = "remove type"
        const val SAVE_TYPE = "save type"
        const val SHARE_TYPE = "save type"
    }
}
