/*
 * Provides the Dagger bindings for the media API: a base OkHttp client carrying the app headers, a
 * logging interceptor, and the MediaWebService built on them. The service client extends the base
 * client, so AppInterceptor runs first. It is followed, in the order added, by Basic auth from
 * decrypted remote config credentials, a rewrite of the fixed Retrofit base URL to the remote
 * config one, and logging. Credentials and the target URL are both read from RemoteConfig on every
 * request, so new values apply without rebuilding the client.
 */
package org.valnoria.medialibrary.model.webservice.media

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.model.webservice.WebServiceModule
import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import org.valnoria.mobile.util.EncryptUtil
import retrofit2.Retrofit

@Module
class MediaWebServiceModule {

    companion object {
        const val STANDARD_CLIENT = "STANDARD_CLIENT"
    }

    /**
     * Unscoped, so Dagger builds a new client for each injection; only the service built from it
     * is a singleton.
     */
    @Provides
    @Named(STANDARD_CLIENT)
    fun provideStandardOkHttpClient(
        appInterceptor: AppInterceptor,
    ): OkHttpClient =
        OkHttpClient.Builder()
            .readTimeout(3, TimeUnit.MINUTES)
            .connectTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(appInterceptor)
            .build()

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor()
        .apply {
            // NONE logs nothing. The interceptor still sits last in the chain, so a higher level
            // would show the request after auth and URL rewriting.
            level = HttpLoggingInterceptor.Level.NONE
        }

    @Provides
    @Singleton
    fun provideMediaWebService(
        @Named(STANDARD_CLIENT) client: OkHttpClient,
        remoteConfig: RemoteConfig,
        encryptUtil: EncryptUtil,
        json: Json,
        httpLoggingInterceptor: HttpLoggingInterceptor,
    ): MediaWebService {
        val serviceClient = setupServiceClient(client, remoteConfig, encryptUtil, httpLoggingInterceptor)
        val retrofit = Retrofit.Builder()
            .baseUrl("https://media-api.example/media/api/v1/")
            .client(serviceClient)
            .addConverterFactory(json.asConverterFactory(WebServiceModule.JSON_MEDIA_TYPE))
            .build()
        return retrofit.create(MediaWebService::class.java)
    }

    private fun setupServiceClient(
        client: OkHttpClient,
        remoteConfig: RemoteConfig,
        encryptUtil: EncryptUtil,
        httpLoggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient =
        client.newBuilder()
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // A null decrypt result falls back to empty text, so the Authorization header is
                // still built rather than failing.
                val username = encryptUtil.decrypt(remoteConfig.contentApiUsername) ?: ""
                val password = encryptUtil.decrypt(remoteConfig.contentApiPassword) ?: ""
                requestBuilder.addHeader("Authorization", Credentials.basic(username, password))
                return@addInterceptor chain.proceed(requestBuilder.build())
            }
            // Point requests at the base URL supplied by remote config
            .addInterceptor { chain ->
                val originalHttpUrl = chain.request().url
                // Retrofit joins the fixed base and the relative path, for example .../api/v1/
                // plus v1/mobile/search. replaceFirst swaps that fixed prefix for the remote base
                // B, giving B followed by v1/mobile/search with the query string kept.
                val url = originalHttpUrl.toString()
                    .replaceFirst(
                        "https://media-api.example/media/api/v1/",
                        remoteConfig.contentApiBaseUrl
                    )
                val requestBuilder = chain.request().newBuilder().url(url)
                return@addInterceptor chain.proceed(requestBuilder.build())
            }
            .addInterceptor(httpLoggingInterceptor)
            .build()

}
