package org.valnoria.medialibrary.ux.favorite
