/*
 * Marker type shared by SearchHeader and SearchItem so one search list can hold both.
 */
package org.valnoria.medialibrary.model.db.main.navigationmedia

interface SearchElement
