/*
 * Carries one favorite's identifiers and timestamps as a plain mutable object with a no-argument
 * constructor, getters and setters; the second constructor copies the four values from a
 * FavoriteAsset.
 */
package org.valnoria.medialibrary.sync.dto;

import java.time.LocalDateTime;

import org.valnoria.medialibrary.model.db.main.favoriteasset.FavoriteAsset;

public class FavoriteDto {

    private String favoriteId;
    private String assetId;
    private LocalDateTime favoriteDate;
    private LocalDateTime lastModified;

    public FavoriteDto() { }

    /**
     * Copies the four fields as they stand, with no checks or conversion; a null favorite throws
     * NullPointerException on the first getter call.
     */
    public FavoriteDto(FavoriteAsset favorite) {
        this.favoriteId = favorite.getFavoriteId();
        this.assetId = favorite.getAssetId();
        this.favoriteDate = favorite.getFavoriteDate();
        this.lastModified = favorite.getLastModified();
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public LocalDateTime getFavoriteDate() {
        return favoriteDate;
    }

    public void setFavoriteDate(LocalDateTime favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public LocalDateTime getLastModified() {
        return lastModified;
    }

    public void setLastModified(LocalDateTime lastModified) {
        this.lastModified = lastModified;
    }

}
