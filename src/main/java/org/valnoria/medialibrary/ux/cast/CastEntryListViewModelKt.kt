package org.valnoria.medialibrary.ux.cast
