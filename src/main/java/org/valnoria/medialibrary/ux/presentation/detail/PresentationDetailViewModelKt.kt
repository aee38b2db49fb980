package org.valnoria.medialibrary.ux.presentation.detail
