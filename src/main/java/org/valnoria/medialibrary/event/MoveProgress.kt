/*
 * Holds a progress count paired with its maximum as an immutable data class.
 */
package org.valnoria.medialibrary.event

data class MoveProgress(val progress: Int, val max: Int)
