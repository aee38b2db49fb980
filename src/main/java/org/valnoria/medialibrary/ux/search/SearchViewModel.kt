package org.valnoria.medialibrary.ux.search
