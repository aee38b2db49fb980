package org.valnoria.medialibrary.ux.playlist.detail
