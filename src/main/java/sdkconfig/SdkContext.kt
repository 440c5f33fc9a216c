package sdkconfig

import android.annotation.SuppressLint
import android.content.Context
import org.json.JSONObject

/** The CyreLio SDK's settings, which the app sets before the SDK starts (MainApp). */
class SdkContext private constructor() {
    @JvmField var context: Context? = null
    @JvmField var appId = ""
    @JvmField var serverUrl = ""
    @JvmField var isDebug = false
    @JvmField var logLevel = 0
    @JvmField var channel = ""
    @JvmField var commonProperties = JSONObject()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private val instance = SdkContext()

        @JvmStatic
        fun get(): SdkContext = instance

        @JvmStatic
        fun getInstance(): SdkContext = instance

        @JvmStatic
        fun getConfig(): SdkContext = instance

        @JvmStatic
        fun loadConfig(): SdkContext = instance
    }
}
