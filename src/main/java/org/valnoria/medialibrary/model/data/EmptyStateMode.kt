/*
 * Names three modes of an empty state: no network, no content, or disabled.
 */
package org.valnoria.medialibrary.model.data

enum class EmptyStateMode {
    NO_NETWORK,
    NO_CONTENT,
    DISABLED,
}
