package org.valnoria.mobile.ext

import java.io.IOException

/**
 * Returned instead of making a request while the device has no network connection.
 */
class NetworkDisconnectedException : IOException("No network connection")
