/*
 * Coil interceptor that swaps an ImageRenditions request for a request to the single URL best
 * matching the target size, and passes any other request through unchanged.
 */
package org.valnoria.mobile.image

import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.size.Dimension
import coil.size.Size
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ImageRenditionsInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        return if (chain.request.data is ImageRenditions) chain.proceed(
            request = chain.request.newBuilder()
                .data(map(chain.request.data as ImageRenditions, chain.size)).build()
        )
        else chain.proceed(request = chain.request)
    }

    private fun map(data: ImageRenditions, size: Size): HttpUrl {
        // A dimension that is not in pixels counts as 1, which favours the smallest rendition with
        // a positive area.
        val width = (size.width as? Dimension.Pixels)?.px ?: 1
        val height = (size.height as? Dimension.Pixels)?.px ?: 1
        val url = data.getUrl(width, height) ?: ""
        return url.toHttpUrl()
    }
}
