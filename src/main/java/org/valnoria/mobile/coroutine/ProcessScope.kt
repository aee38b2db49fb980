package org.valnoria.mobile.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Lives as long as the process; a failing job does not cancel the others.
 */
val processScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
