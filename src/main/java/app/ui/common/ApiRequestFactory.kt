package app.ui.common

import app.resources.network.RfxNetworkConfig
import app.resources.util.collections.CollectionUtils
import b.b.a.d.c.d_2
import b.b.a.d.c.k_2

object ApiRequestFactory {
    @JvmStatic
    fun buildRequest(url: String?): d_2 {
        val headers = RfxNetworkConfig.getInstance().headers
        val headersBuilder = k_2.a_2()
        headers?.forEach { (first, second) -> headersBuilder.a(first, second) }
        // The user agent is added twice, once as a plain value and once wrapped by k_2.b_2.
        headersBuilder.a("User-Agent", "ESSMOBILE")
        headersBuilder.a("User-Agent", k_2.b_2("ESSMOBILE"))
        if (!CollectionUtils.isEmpty(RfxNetworkConfig.getInstance().cookies)) {
            // only the first cookie containing "RWS4" is sent
            for (cookieString in RfxNetworkConfig.getInstance().cookies!!) {
                if (cookieString.contains("RWS4")) {
                    headersBuilder.a("Cookie", cookieString)
                    break
                }
            }
        }
        return d_2(url, headersBuilder.a())
    }
}
