package net

/**
 * The analytics SDK's client for its server. That server is not reachable from this build, so
 * every request answers no response (null), which callers treat as "try again later".
 */
class ApiClient(private val baseUrl: String?) {
    @Suppress("UNUSED_PARAMETER")
    fun request(appToken: String?, path: String?, body: String, headers: Map<String, String>?, retries: Int): ApiResponse? = null
}

/** A server answer: the server's clock in milliseconds. */
class ApiResponse(@JvmField val serverTime: Long)
