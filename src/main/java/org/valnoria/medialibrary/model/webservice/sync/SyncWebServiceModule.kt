/*
 * Wires up the Dagger graph for sync networking: the account authentication objects, a Gson set up
 * with the app's date, media type and concept definition adapters, and an OkHttpClient that
 * carries the app and authentication interceptors. provideSyncInstanceWebService extends that
 * client with two more interceptors, then hands it to Retrofit. The first interceptor swaps the
 * fixed base URL for the configured sync host, and the second adds basic credentials. Interceptor
 * order matters: the app and authentication interceptors see the unrewritten URL. Logging is added
 * as a network interceptor, so it sees the final request.
 */
package org.valnoria.medialibrary.model.webservice.sync

import android.app.Application
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.io.IOException
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Credentials
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.ldsaccount.AuthType
import org.valnoria.ldsaccount.AuthenticationInterceptor
import org.valnoria.ldsaccount.AuthenticationManager
import org.valnoria.ldsaccount.oauth2.OauthConfiguration
import org.valnoria.ldsaccount.oauth2.OauthManager
import org.valnoria.ldsaccount.oauth2.OauthRefreshUtil
import org.valnoria.ldsaccount.prefs.WamPrefs
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil
import org.valnoria.ldsaccount.wam2.Wam2CredentialsManager
import org.valnoria.ldsaccount.wam2.Wam2Environment
import org.valnoria.ldsaccount.wam2.Wam2Manager
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.model.webservice.gson.converter.ConceptDefinitionAdapter
import org.valnoria.medialibrary.model.webservice.gson.converter.DateTimeAdapter
import org.valnoria.medialibrary.model.webservice.gson.converter.MediaTypeAdapter
import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor
import org.valnoria.medialibrary.model.webservice.oauth.GospelMediaOauthConfiguration
import org.valnoria.medialibrary.model.webservice.wam.GospelMediaWam2Environment
import org.valnoria.medialibrary.sync.dto.ConceptDefinition
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.util.EncryptUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SyncWebServiceModule {

    @Provides
    @Reusable
    internal fun provideConnectivityManager(application: Application): ConnectivityManager =
        application.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Returns the same WamPrefs object under its Wam2CredentialsManager type, so both injections
     * share one instance and its stored state.
     */
    @Provides
    @Singleton
    internal fun provideCredentialsManager(wamPrefs: WamPrefs): Wam2CredentialsManager =
        wamPrefs

    @Provides
    @Singleton
    fun provideWam2Manager(
        application: Application,
        wamPrefs: WamPrefs,
        loggingInterceptor: HttpLoggingInterceptor
    ): Wam2Manager =
        Wam2Manager(application, wamPrefs, loggingInterceptor = loggingInterceptor)

    @Provides
    @Singleton
    fun provideWam2Environment(gospelMediaWam2Environment: GospelMediaWam2Environment): Wam2Environment =
        gospelMediaWam2Environment

    @Provides
    @Singleton
    fun provideOauthConfiguration(application: Application, networkUtil: NetworkUtil): OauthConfiguration =
        GospelMediaOauthConfiguration(application, networkUtil)

    /**
     * Fixes the authentication type to WAM2 for every user of this singleton.
     */
    @Provides
    @Singleton
    fun provideAuthenticationManager(
        networkUtil: NetworkUtil,
        oauthManager: OauthManager,
        oauthRefreshUtil: OauthRefreshUtil,
        wam2AccountUtil: Wam2AccountUtil,
        wamPrefs: WamPrefs,
        wam2Environment: Wam2Environment,
    ) =
        AuthenticationManager(
            AuthType.WAM2,
            networkUtil,
            oauthManager,
            oauthRefreshUtil,
            wam2AccountUtil,
            wamPrefs,
            wam2Environment
        )

    @Provides
    @Singleton
    fun provideAuthenticationInterceptor(authenticationManager: AuthenticationManager) =
        AuthenticationInterceptor(authenticationManager)

    /**
     * The three adapters control how LocalDateTime, MediaType and ConceptDefinition fields are
     * read and written, and the converter factory below reuses this one instance.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, DateTimeAdapter())
        .registerTypeAdapter(MediaType::class.java, MediaTypeAdapter())
        .registerTypeAdapter(ConceptDefinition::class.java, ConceptDefinitionAdapter())
        .create()

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson) = GsonConverterFactory.create(gson)

    /**
     * Singleton, so the sync client and its interceptors are built once, even though the
     * authenticated client underneath is not shared.
     */
    @Provides
    @Singleton
    fun provideSyncInstanceWebService(
        @Named(AUTHENTICATED_CLIENT)
        authenticatedClient: OkHttpClient,
        remoteConfig: RemoteConfig,
        encryptUtil: EncryptUtil,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        converterFactory: GsonConverterFactory,
    ): SyncInstanceWebService =
        createSyncRetrofit(remoteConfig, encryptUtil, authenticatedClient, httpLoggingInterceptor, converterFactory)
            .create(SyncInstanceWebService::class.java)

    private fun createSyncRetrofit(
        remoteConfig: RemoteConfig,
        encryptUtil: EncryptUtil,
        authenticatedClient: OkHttpClient,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        converterFactory: GsonConverterFactory,
    ): Retrofit {
        // newBuilder keeps the authenticated client's interceptors and timeouts, so the two added
        // here run after the app and authentication interceptors on each call.
        val syncClient = authenticatedClient.newBuilder()
            .addInterceptor(object : Interceptor { // replace URL
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val newUrl = original.url.toString().replaceFirst(SyncInstanceWebService.PLACEHOLDER_BASE_URL, remoteConfig.syncBaseUrl)
                    val request = original.newBuilder().url(newUrl).build()
                    return chain.proceed(request)
                }
            })
            .addInterceptor(object : Interceptor { // add basic auth credentials
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.request().newBuilder()
                    // Decrypts the stored username and password on every request and sends them as
                    // a basic Authorization header; addHeader appends a header line rather than
                    // replacing one.
                    builder.addHeader(
                        "Authorization", Credentials.basic(
                            encryptUtil.decrypt(remoteConfig.syncUsername) ?: "",
                            encryptUtil.decrypt(remoteConfig.syncPassword) ?: ""
                        )
                    )
                    return chain.proceed(builder.build())
                }
            })
            .addNetworkInterceptor(httpLoggingInterceptor)
            .build()

        // Only the Gson converter is registered, so every body and result type in the service must
        // be one Gson can handle, or a raw RequestBody or ResponseBody.
        return Retrofit.Builder()
            .client(syncClient)
            .baseUrl(SyncInstanceWebService.PLACEHOLDER_BASE_URL)
            .addConverterFactory(converterFactory)
            .build()
    }

    /**
     * Unscoped, so Dagger builds a new client each time one is requested; the sync Retrofit copies
     * it through newBuilder.
     */
    @Provides
    @Named(AUTHENTICATED_CLIENT)
    fun getAuthenticatedClient(
        authenticationInterceptor: AuthenticationInterceptor, appInterceptor: AppInterceptor,
    ): OkHttpClient {
        // Sets three-minute connect and read limits. appInterceptor is added before
        // authenticationInterceptor, so it sees each request first.
        val httpBuilder = OkHttpClient.Builder()
            .readTimeout(3L, TimeUnit.MINUTES)
            .connectTimeout(3L, TimeUnit.MINUTES)
            .addInterceptor(appInterceptor)
        httpBuilder.addInterceptor(authenticationInterceptor)
        return httpBuilder.build()
    }

    companion object {
        const val AUTHENTICATED_CLIENT = "AUTHENTICATED_CLIENT"
    }

}
