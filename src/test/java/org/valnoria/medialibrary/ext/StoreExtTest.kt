/*
 * Checks fetcherExecuteWithCode against Robolectric's ConnectivityManager shadow. The active
 * network is set first to a disconnected Wi-Fi network and then to a connected one. NetworkUtil is
 * built on the same manager, so it sees each change. The calls counter shows whether the request
 * lambda ran, and the result type shows what the helper returned in each case.
 */
package org.valnoria.medialibrary.ext

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.dropbox.android.external.store4.FetcherResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.valnoria.mobile.ext.NetworkDisconnectedException
import org.valnoria.mobile.network.NetworkUtil
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreExtTest {
    private val connectivityManager =
        ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)

    @Test
    fun fetchRunsOnlyWhileConnected() = runBlocking {
        var calls = 0
        val networkUtil = NetworkUtil(connectivityManager)

        @Suppress("DEPRECATION")
        shadowOf(connectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        // While offline the request lambda must not run, and the result must be an Error.Exception
        // that carries NetworkDisconnectedException.
        val offline = fetcherExecuteWithCode(networkUtil, { calls++; Response.success("data") }) { "failed" }
        assertFalse(networkUtil.isConnected())
        assertTrue((offline as FetcherResult.Error.Exception).error is NetworkDisconnectedException)
        assertEquals(0, calls)

        @Suppress("DEPRECATION")
        shadowOf(connectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val online = fetcherExecuteWithCode(networkUtil, { calls++; Response.success("data") }) { "failed" }
        assertEquals("data", (online as FetcherResult.Data).value.value)
        // The connected run calls the lambda exactly once, so calls goes from 0 to 1.
        assertEquals(1, calls)
    }
}
