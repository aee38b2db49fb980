/*
 * Declares the sync server's HTTP endpoints for Retrofit; SyncWebServiceModule builds the
 * implementation on PLACEHOLDER_BASE_URL and rewrites the host per request. Each call returns a
 * Response, so HTTP error codes arrive as values the caller must check, not as exceptions.
 */
package org.valnoria.medialibrary.model.webservice.sync

import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.valnoria.medialibrary.sync.dto.EntityDto
import org.valnoria.medialibrary.sync.dto.RegistrationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

interface SyncInstanceWebService {

    @POST("v1.1/rest/appinstance/{appInstanceId}/conceptinstances")
    @Streaming
    suspend fun sync(@Path("appInstanceId") appInstanceId: String, @Body requestBody: RequestBody): Response<ResponseBody>

    @GET("v1.1/rest/entity/{username}")
    suspend fun getEntity(@Path("username") username: String): Response<EntityDto>

    @POST("v1.1/rest/appinstance/{appInstanceId}/entity/{entityId}/conceptdefinitions")
    suspend fun enqueueAllData(@Path("appInstanceId") appInstanceId: String, @Path("entityId") entityId: String, @Body conceptDefinitions: List<String>): Response<RegistrationDto>

    @DELETE("v1.1/rest/appinstance/{appInstanceId}/entity/{entityId}")
    suspend fun unregister(@Path("appInstanceId") appInstanceId: String, @Path("entityId") entityId: String): Response<ResponseBody>

    companion object {
        // Ends in a slash, which Retrofit requires of a base URL; the relative paths above are
        // joined onto it.
        const val PLACEHOLDER_BASE_URL = "https://placeholder_base_url/"
    }

}
