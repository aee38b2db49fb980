/*
 * Six app sections, each flagged primary or not; only SETTINGS and HELP are non-primary.
 */
package org.valnoria.medialibrary;

public enum Section {

    FEATURED(true),
    PLAYLISTS(true),
    BROWSE(true),
    MY_LIBRARY(true),
    SETTINGS(false),
    HELP(false);

    private final boolean primary;

    Section(boolean primary) {
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }
}
