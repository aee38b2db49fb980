package org.valnoria.medialibrary.model.data.media.source
