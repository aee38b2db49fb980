package org.valnoria.medialibrary.ux.presentation.list
