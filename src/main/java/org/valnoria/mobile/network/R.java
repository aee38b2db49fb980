package org.valnoria.mobile.network;

/**
 * Main place for access to Android resources in a library project
 */
public final class R {
    private R() {}
}
