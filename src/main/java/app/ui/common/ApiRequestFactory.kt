/*
 * Builds a Glide URL that carries the app's network headers, so image loads send the same headers
 * as other calls. The configured header pairs are added first, then the fixed User-Agent, then at
 * most one Cookie header.
 */
package app.ui.common

import app.config.NetworkConfig
import app.util.collections.CollectionUtils2
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

object ApiRequestFactory {
    @JvmStatic
    fun buildRequest(url: String?): GlideUrl {
        val headers = NetworkConfig.getInstance().headers
        val headersBuilder = LazyHeaders.Builder()
        // A null header collection adds nothing, and each pair becomes one header.
        headers?.forEach { (first, second) -> headersBuilder.addHeader(first, second) }
        // The user agent is added twice with the same value.
        headersBuilder.addHeader("User-Agent", "ESSMOBILE")
        headersBuilder.addHeader("User-Agent", "ESSMOBILE")
        if (!CollectionUtils2.isEmpty(NetworkConfig.getInstance().cookies)) {
            // only the first cookie containing "RWS4" is sent
            for (cookieString in NetworkConfig.getInstance().cookies!!) {
                if (cookieString.contains("RWS4")) {
                    headersBuilder.addHeader("Cookie", cookieString)
                    break
                }
            }
        }
        return GlideUrl(url, headersBuilder.build())
    }
}
