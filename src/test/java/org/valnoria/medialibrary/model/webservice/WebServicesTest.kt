/*
 * Builds the app's media and sync web services by hand from the Dagger module factories and drives
 * them against StandInServer. Every test first fetches and activates RemoteConfig in fetchConfig,
 * and the services are built only after that, inside the tests. The media test walks the content
 * calls in turn: languages, discovery, paging, lookups, search and a file download. The sync test
 * signs in through the account stack, registers two app instances and checks that a change saved
 * by one reaches the other and is not echoed back. The Application, the modules, the encryptUtil,
 * the logging interceptor and the Prefs are shared by every service built here.
 */
package org.valnoria.medialibrary.model.webservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valnoria.ldsaccount.AuthStatus
import org.valnoria.ldsaccount.oauth2.OauthManager
import org.valnoria.ldsaccount.oauth2.OauthRefreshUtil
import org.valnoria.ldsaccount.prefs.WamPrefs
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil
import org.valnoria.medialibrary.StandInServer
import org.valnoria.medialibrary.ext.decodeBase64String
import org.valnoria.medialibrary.inject.AppModule
import org.valnoria.medialibrary.inject.AppModule_ProvideAppInterceptorFactory
import org.valnoria.medialibrary.inject.AppModule_ProvideEncryptUtilFactory
import org.valnoria.medialibrary.model.data.media.MediaType
import org.valnoria.medialibrary.model.prefs.Prefs
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule_ProvideMediaWebServiceFactory
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule_ProvideStandardOkHttpClientFactory
import org.valnoria.medialibrary.model.webservice.media.dto.AssetDto
import org.valnoria.medialibrary.model.webservice.media.dto.CollectionDto
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_GetAuthenticatedClientFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideAuthenticationInterceptorFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideAuthenticationManagerFactory
import org.valnoria.medialibrary.model.webservice.sync.`SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory`
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideGsonConverterFactoryFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideGsonFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideOauthConfigurationFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideWam2EnvironmentFactory
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideWam2ManagerFactory
import org.valnoria.medialibrary.model.webservice.wam.GospelMediaWam2Environment
import org.valnoria.medialibrary.sync.dto.ConceptDefinition
import org.valnoria.medialibrary.sync.dto.ConceptInstanceDto
import org.valnoria.medialibrary.sync.dto.EntryV2Dto
import org.valnoria.medialibrary.sync.dto.OperationResponse
import org.valnoria.medialibrary.sync.dto.SyncCode
import org.valnoria.medialibrary.sync.dto.SyncItem
import org.valnoria.medialibrary.sync.dto.SyncResult
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.prefs.PrefsManager

/**
 * Drives the app's MediaWebService and SyncInstanceWebService, built as DaggerApp_HiltComponents_SingletonC
 * builds them (the checked-in module factories, with the app's OkHttp clients, interceptors, Json and Gson),
 * against the stand-in server of stubs/server, which RemoteConfig's settings point at.
 * Waits in src/test/pending while Prefs (NavItem, MyMediaFragment), the account stack (AuthenticationManager,
 * OauthManager) and AppModule are left out of the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebServicesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Kotlin runs init blocks and property initializers in the order they are written, so this
     * block runs after app is set and before any property below it is built.
     */
    init {
        // as the App's init block does
        PrefsManager.init(app)
    }
    private val appModule = AppModule()
    private val encryptUtil = AppModule_ProvideEncryptUtilFactory.provideEncryptUtil(appModule)
    private val mediaModule = MediaWebServiceModule()
    private val syncModule = SyncWebServiceModule()
    /**
     * One logging interceptor is passed to Prefs and to every service factory below, so they all
     * log through the same instance.
     */
    private val logging = MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(mediaModule)
    private val prefs = Prefs(app, logging)
    // The one setting of a run: RemoteConfig fetches its document from the server, which points the
    // content, sync and sign-in settings at itself.
    @get:Rule val server = StandInServer()

    /**
     * Runs before each test, so each test starts with freshly activated settings that point the
     * services at the server.
     */
    @Before
    fun fetchConfig() {
        // fetchAndActivate is a suspend call, so runBlocking bridges it into JUnit. assertTrue
        // fails the whole test at once if the fetch reports false.
        assertTrue(runBlocking { remoteConfig().fetchAndActivate(force = true) })
    }

    /**
     * Builds a new RemoteConfig on every call, over the same prefs and encryptUtil. The services
     * rely on a fresh instance seeing the values activated in fetchConfig.
     */
    private fun remoteConfig() = RemoteConfig(prefs, encryptUtil)

    /**
     * Arguments follow the factory's order: the module, the standard OkHttp client with the app
     * interceptor, the config, encryptUtil, the Json from WebServiceModule, and the shared logging
     * interceptor.
     */
    private fun mediaWebService() = MediaWebServiceModule_ProvideMediaWebServiceFactory.provideMediaWebService(
        mediaModule,
        MediaWebServiceModule_ProvideStandardOkHttpClientFactory.provideStandardOkHttpClient(
            mediaModule, AppModule_ProvideAppInterceptorFactory.provideAppInterceptor(appModule)),
        remoteConfig(), encryptUtil, WebServiceModule_ProvideJsonFactory.provideJson(WebServiceModule()), logging,
    )

    @Test
    fun mediaWebServiceBrowsesSearchesAndFetchesFromTheContentService() = runBlocking {
        val service = mediaWebService()
        // Retrofit's body() is null for a non-2xx response, so each body()!! also fails the test
        // on an error status.
        assertEquals(listOf("eng", "spa", "fra"), service.getLanguages().body()!!.map { it.iso6393 })

        // Discovery rows decode each item to its own MediaDto subclass by the "classType" discriminator.
        val featured = service.getDiscovery("spa").body()!!.first()
        assertEquals("col-featured", featured.collectionId)
        // One discovery row must mix both subclasses. That holds only if decoding honours the
        // discriminator rather than falling back to a single type.
        assertTrue(featured.content.any { it is AssetDto } && featured.content.any { it is CollectionDto })

        // Paging by start and pageSize over the top-level collections.
        val firstPage = service.getMedia("eng", null, 0, 3).body()!!
        // The second page starts at index 3. With 4 elements and a page size of 3, start 0 returns
        // 3 items and start 3 returns the remaining 1, which is the [3, 1] asserted below.
        val lastPage = service.getMedia("eng", null, 3, 3).body()!!
        assertEquals(4L, firstPage.totalElements)
        assertEquals(listOf(3, 1), listOf(firstPage.content.size, lastPage.content.size))
        // The lookup by seoPath returns the collection's content, and the ids are compared in
        // order.
        assertEquals(listOf("asset-hymn", "asset-evening"),
            service.getMediaBySeoPath("eng", "music").body()!!.content.map { it.id })

        // Lookups by id and by seoPath and type; an asset missing in a language is not found.
        val video = service.getAsset("eng", "asset-sunrise").body()!!
        assertEquals(MediaType.Video, video.assetType)
        // The type is passed as the lowercase string "image", while assetType on the decoded DTO
        // is the MediaType enum.
        assertEquals("asset-red-circle", service.getAssetBySeoPath("spa", "red-circle", "image").body()!!.id)
        // code() is read here instead of body(), because a 404 response has no decoded body.
        assertEquals(404, service.getAsset("spa", "asset-evening").code())

        // Compared as a set, so the order of the search results does not matter.
        assertEquals(setOf("asset-hymn", "asset-evening"),
            service.search("eng", "tone", 0, "AUDIO").body()!!.content.map { it.id }.toSet())

        // The media file comes with its length, as the asset states it.
        OkHttpClient().newCall(Request.Builder().url(video.downloadUrl!!).build()).execute().use {
            assertEquals(video.fileSize, it.body!!.bytes().size.toLong())
        }
    }

    @Test
    fun syncInstanceWebServicePassesOneAppInstancesChangesToAnother() = runBlocking {
        // The backticks are needed because the generated factory and method names contain a dollar
        // sign.
        val networkUtil = NetworkUtil(`SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory`
            .`provideConnectivityManager$app_release`(syncModule, app))
        val wamPrefs = WamPrefs(app, encryptUtil)
        val wam2Manager = SyncWebServiceModule_ProvideWam2ManagerFactory.provideWam2Manager(syncModule, app, wamPrefs, logging)
        // The Wam2 environment gets its own fresh RemoteConfig, so sign-in reads the same
        // activated settings as the services do.
        val authManager = SyncWebServiceModule_ProvideAuthenticationManagerFactory.provideAuthenticationManager(
            syncModule, networkUtil,
            OauthManager(SyncWebServiceModule_ProvideOauthConfigurationFactory.provideOauthConfiguration(syncModule, app, networkUtil), app, encryptUtil),
            OauthRefreshUtil(), Wam2AccountUtil(wam2Manager, wamPrefs), wamPrefs,
            SyncWebServiceModule_ProvideWam2EnvironmentFactory.provideWam2Environment(syncModule, GospelMediaWam2Environment(prefs, remoteConfig())),
        )
        // This single Gson both builds the converter factory below and encodes and decodes sync
        // items in the local sync helper, so both sides use the same field mapping.
        val gson = SyncWebServiceModule_ProvideGsonFactory.provideGson(syncModule)
        // The authenticated client is built from the authentication interceptor, which holds
        // authManager, plus the app interceptor. Calls through it therefore depend on the sign-in
        // performed below.
        val service = SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory.provideSyncInstanceWebService(
            syncModule,
            SyncWebServiceModule_GetAuthenticatedClientFactory.getAuthenticatedClient(syncModule,
                SyncWebServiceModule_ProvideAuthenticationInterceptorFactory.provideAuthenticationInterceptor(syncModule, authManager),
                AppModule_ProvideAppInterceptorFactory.provideAppInterceptor(appModule)),
            remoteConfig(), encryptUtil, logging,
            SyncWebServiceModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(syncModule, gson),
        )

        // WAM2 sign-in accepts only the password the server holds.
        assertEquals(AuthStatus.INVALID_CREDENTIALS, authManager.signIn("pat.doe", "wrong").status)
        // Signing in succeeds after a failed attempt, so one bad password does not lock the
        // session out. getName below then returns the signed-in user's name.
        assertEquals(AuthStatus.SUCCESS, authManager.signIn("pat.doe", "Sunrise-2024").status)
        val entity = service.getEntity(authManager.getName()).body()!!
        assertEquals("Pat Doe", entity.preferredName)
        // Both instances are enqueued for every definition in syncList before any sync runs. That
        // way B is already registered when A saves its favorite.
        for (appInstance in listOf("A", "B")) {
            assertTrue(service.enqueueAllData(appInstance, entity.id, ConceptDefinition.syncList).isSuccessful)
        }

        // Posts items as JSON and parses the raw response body by hand, then decodes three fields.
        // The queued instances and operationResponse go through the same Gson, and syncResult goes
        // through SyncResult.fromValue. use closes the body after it is read.
        suspend fun sync(appInstance: String, items: List<SyncItem>): Triple<List<ConceptInstanceDto>, OperationResponse, SyncResult> {
            val body = gson.toJson(items).toRequestBody(WebServiceModule.JSON_MEDIA_TYPE)
            val json = service.sync(appInstance, body).body()!!.use { JsonParser.parseString(it.string()).asJsonObject }
            return Triple(
                json.getAsJsonArray("instancesFromAppInstanceQueue").map { gson.fromJson(it, ConceptInstanceDto::class.java) },
                gson.fromJson(json.get("operationResponse"), OperationResponse::class.java),
                SyncResult.fromValue(json.get("syncResult").asString),
            )
        }

        // A newly registered instance receives what the account already holds, a text slide among it.
        val (held, _, _) = sync("A", emptyList())
        // The order is asserted exactly: one playlist, two entries, then the favorite. held[2],
        // the second entry, is the text slide checked next.
        assertEquals(listOf(ConceptDefinition.PLAYLIST_V1, ConceptDefinition.PLAYLIST_ENTRY_V2, ConceptDefinition.PLAYLIST_ENTRY_V2,
            ConceptDefinition.FAVORITE_V1), held.map { it.definition })
        // instanceValue is itself a JSON string, so it is decoded a second time into EntryV2Dto.
        val slide = gson.fromJson(held[2].instanceValue, EntryV2Dto::class.java)
        assertEquals(MediaType.Text, slide.assetType)
        // textSlideHtml travels base64-encoded and is decoded before its leading heading is
        // checked.
        assertTrue(slide.typeData!!.textSlideHtml!!.decodeBase64String().startsWith("<h1>Welcome</h1>"))

        // A's favorite is saved with a version, passed on to B, and not sent back to A.
        val favoriteId = ConceptDefinition.FAVORITE_V1.key + "LML-test-favorite"
        val favorite = SyncItem(favoriteId, ConceptDefinition.FAVORITE_V1, null,
            """{"favoriteId":"LML-test-favorite","assetId":"asset-evening"}""", false)
        // messagesKeyMap is keyed by sync item id. getValue throws if the id is missing, and
        // single() fails if the server returned anything other than exactly one message for it.
        val saved = sync("A", listOf(favorite)).second.messagesKeyMap.getValue(favoriteId).single()
        assertEquals(SyncCode.CONCEPT_INSTANCE_SAVE_SUCCESS, saved.code)
        // The first save of a new instance carries version "1", sent as a string parameter.
        assertEquals("1", saved.messageParameters["CONCEPT_INSTANCE_VALUE_VERSION"])
        // B's next sync must end with A's favorite, identified by the same id A sent.
        assertEquals(favoriteId, sync("B", emptyList()).first.last().id)
        // A syncing again gets SYNC_QUEUE_EMPTY, so its own change was not queued back to it.
        assertEquals(SyncResult.SYNC_QUEUE_EMPTY, sync("A", emptyList()).third)

        // Unregistering is answered with 202 rather than 200.
        assertEquals(202, service.unregister("A", entity.id).code())
    }
}
