/*
 * Describes a playlist entry: its identity, metadata, image URLs and playable source. The local
 * players prefer the downloaded file when getDownloaded is true and its uri is not blank, and
 * otherwise use getMediaUrl.
 */
package org.valnoria.mobile.media.playlistcore.api;

/**
 * An item of a playlist, as the playlist manager, its handler and the media players see it.
 */
public interface PlaylistItem {
    long getId();

    boolean getDownloaded();

    /**
     * The path or uri of the downloaded file, or null when the item is not downloaded.
     */
    String getDownloadedMediaUri();

    String getTitle();

    String getAlbum();

    String getArtist();

    String getArtworkUrl();

    String getThumbnailUrl();

    String getMediaUrl();

    String getMimeType();

    /**
     * The kind of media, which decides the media player that plays the item.
     */
    int getMediaType();
}
