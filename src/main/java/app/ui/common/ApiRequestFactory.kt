package app.ui.common

import app.resources.network.RfxNetworkConfig
import app.resources.util.collections.CollectionUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

object ApiRequestFactory {
    @JvmStatic
    fun buildRequest(url: String?): GlideUrl {
        val headers = RfxNetworkConfig.getInstance().headers
        val headersBuilder = LazyHeaders.Builder()
        headers?.forEach { (first, second) -> headersBuilder.addHeader(first, second) }
        // The user agent is added twice with the same value.
        headersBuilder.addHeader("User-Agent", "ESSMOBILE")
        headersBuilder.addHeader("User-Agent", "ESSMOBILE")
        if (!CollectionUtils.isEmpty(RfxNetworkConfig.getInstance().cookies)) {
            // only the first cookie containing "RWS4" is sent
            for (cookieString in RfxNetworkConfig.getInstance().cookies!!) {
                if (cookieString.contains("RWS4")) {
                    headersBuilder.addHeader("Cookie", cookieString)
                    break
                }
            }
        }
        return GlideUrl(url, headersBuilder.build())
    }
}
