/*
 * Builds a device and app profile, stores identifiers, and records lifecycle events such as app
 * open, periodic engagement and install attribution. The constructor runs a fixed chain: load
 * config defaults, open the shared EventStore, create the executor and messenger, build the base
 * and common property maps, then start the cloud config, startup work, open tracking and ID
 * lookups. Most steps read the EventStore through `store`, so `initStorage` must run before
 * anything that reads stored values. Events are sent by casting this instance to
 * AnalyticsTrackerImpl and calling `trackEvent`.
 */
package analytics.core

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.widget.x0_2
import cloudconfig.CloudConfigManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zalmevio.analytics.utils.ConnectivityRegisterTask
import com.zalmevio.analytics.utils.GaidFetchTask
import com.zalmevio.analytics.utils.GaidHelper
import com.zalmevio.analytics.utils.NetworkHelper
import common.Logger
import common.MainHandler
import config.AppConfig
import constants.ConfigConstants
import app.remoteconfig.RemoteResource
import message.ContextMessenger
import oaid.OaidHelper
import analytics2.EventStore
import task.BackgroundJob
import app.task.PeriodicTask
import utils.DeviceInfo
import utils.EventUtils
import utils.ProcessUtils
import utils.SessionUtils
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The context given here is stored and later cast to Application, so callers are expected to pass
 * the application context.
 */
abstract class AnalyticsTracker(context: Context) : Tracker2 {

    /**
     * Identity fields built once by initProperties: device id, account id, ad ids, app id and
     * package name.
     */
    var baseProperties: MutableMap<String, Any?>? = null
    /**
     * Per-install and device details such as session, random install id, carrier codes, locale,
     * app version and screen size; putCommonProperty adds to this map.
     */
    var commonProperties: MutableMap<String, Any?>? = null
    var executor: ExecutorService? = null
    var messenger: ContextMessenger? = null
    var store: EventStore? = null
    var userAgent: String = ""
    var extraInfo: String = ""
    /**
     * Set first in init because every later step dereferences it with `!!`.
     */
    var appContext: Context? = null

    init {
        // Any exception in the chain is only logged, which leaves `initialized` false and skips
        // the remaining steps.
        try {
            appContext = context
            val packageName = appContext!!.packageName
            // Must run before initProperties, which reads `appConfig` for the debug flag and the
            // extra common properties.
            loadMetaData(packageName)
            // Storage comes before the messenger and properties because initProperties and
            // trackAppOpen read stored values through `store`.
            initStorage()
            initMessenger(appContext!!)
            initProperties()
            initCloudConfig()
            BackgroundJob(StartupAction).start()
            val startupRunnable = x0_2(this)
            // The startup runnable runs at once on the main thread; from any other thread it is
            // posted to the main handler instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                startupRunnable.run()
            } else {
                MainHandler.handler.post(startupRunnable)
            }
            trackAppOpen()
            fetchGaid()
            // 初始化 OAID
            try {
                // Support is checked first, and any exception from the OAID helper is logged
                // without stopping the rest of init.
                if (OaidHelper.getInstance(appContext).isSupported()) {
                    OaidHelper.getInstance(appContext).requestOaid(OaidCallback(this))
                }
            } catch (e: Exception) {
                Logger.log(3, Logger.config.getTag(), e)
            }
            // Companion flag, so it is shared by every tracker instance and flips to true only
            // after all earlier steps succeed.
            initialized = true
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun initCloudConfig() {
        val context = appContext!!
        val url = ConfigConstants.CLOUD_CONFIG_URL
        // Headers are built in a lambda, so the app id and device id are read when the resource
        // asks for them, not at this point.
        val params = {
            val headers: MutableMap<String, String> = LinkedHashMap()
            headers["app_id"] = appConfig?.appId ?: ""
            headers["did"] = DeviceInfo.getDeviceId(appContext!!) ?: ""
            headers
        }
        val remoteResource = RemoteResource(url, params)
        // A previously saved key is passed in, or an empty string when none exists.
        val aesKey = store?.getStoredValue("cloud_config_aes_key") ?: ""
        // The first callback saves any key value it is given under the same store key, so the next
        // start reads it back.
        CloudConfigManager.init(context, remoteResource, aesKey, { value ->
            store?.database?.putString("cloud_config_aes_key", value)
        }) {
        }
    }

    fun initStorage() {
        val context = appContext!!
        val packageName = appContext!!.packageName
        // Reuses the process-wide EventStore if one exists, so every tracker shares one store.
        if (EventStore.instance == null) {
            EventStore.instance = EventStore(context, packageName)
        }
        store = EventStore.instance
        // Both values are reset to empty strings on each start. With an empty offset,
        // isTimeOffsetSet returns true, parseLong fails, and getServerTime falls back to the local
        // clock.
        store?.database?.putString(
            "time_server_local_offset",
            ""
        )
        store?.database?.putString(
            "last_app_engagement_time",
            ""
        )
    }

    fun initProperties() {
        val context = appContext!!
        val property: MutableMap<String, Any?> = LinkedHashMap()
        property["#did"] = DeviceInfo.getDeviceId(context)
        property["#acid"] = store?.getStoredValue("account_id")
        // Concatenating a missing value with "" yields the text "null", not an empty value.
        property["#gaid"] = store?.getStoredValue("gaid") + ""
        property["#oaid"] = store?.getStoredValue("oaid") + ""
        property["#app_id"] = appConfig?.appId
        property["#pkg"] = context.packageName
        if (appConfig?.enableLog == true)
            property["#debug"] = true
        baseProperties = property
        val application = appContext as Application
        // The event session is refreshed only in the main process, so other processes read the
        // session stored by it.
        if (application.packageName == ProcessUtils.getProcessName(application)) {
            store?.database?.putString("event_session", SessionUtils.getSession())
        }

        val properties: MutableMap<String, Any?> = LinkedHashMap()
        properties["#event_session"] = store?.getStoredValue("event_session")
        properties["#firebase_iid"] = store?.getStoredValue("firebase_iid")
        properties["#fcm_token"] = store?.getStoredValue("fcm_token")
        properties["#appsflyer_id"] = store?.getStoredValue("appsflyer_id")
        properties["#kochava_id"] = store?.getStoredValue("kochava_id")
        val storedId = store?.getStoredValue("zalmevio_id")
        // A stored id that is missing or empty gets a new 32-character hex UUID, which is saved so
        // later starts reuse it.
        val zalmevioId: String? = if (storedId == null || storedId.length == 0) {
            val newId = UUID.randomUUID().toString().replace("-", "")
            store?.database?.putString("zalmevio_id", newId)
            newId
        } else {
            store?.getStoredValue("zalmevio_id") ?: ""
        }
        properties["#zalmevio_id"] = zalmevioId

        val mccOperator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
        // The network operator string holds the MCC in its first three characters and the MNC
        // after them, so "310260" gives MCC "310" and MNC "260".
        properties["#mcc"] = if (!TextUtils.isEmpty(mccOperator)) mccOperator.substring(0, 3) else ""
        val mncOperator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
        properties["#mnc"] = if (!TextUtils.isEmpty(mncOperator)) mncOperator.substring(3) else ""

        val configuration = context.resources.configuration
        // Newer API levels read the first entry of the locale list; older ones use the single
        // configuration locale.
        val country = if (Build.VERSION.SDK_INT > 24) {
            configuration.locales[0].country
        } else {
            configuration.locale.country
        }
        properties["#os_country"] = country
        properties["#os_lang"] = Locale.getDefault().language

        // Falls back to -1 when package info cannot be read, and the version name below falls back
        // to "".
        val versionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            -1
        }
        properties["#app_version_code"] = versionCode
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        properties["#app_version_name"] = versionName
        properties["#sdk_type"] = "Android"
        properties["#sdk_version"] = "1.2.11"
        properties["#os"] = "Android"
        properties["#os_version"] = Build.VERSION.RELEASE ?: "UNKNOWN"

        var manufacturer = Build.MANUFACTURER?.trim { it <= ' ' } ?: "UNKNOWN"
        // use the known spelling of the manufacturer when it matches ignoring case
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                // Example: a reported "SAMSUNG" is replaced by the matching entry from
                // DeviceInfo.manufacturers, so the same maker is always reported with one
                // spelling.
                for (knownManufacturer in DeviceInfo.manufacturers) {
                    if (knownManufacturer.equals(manufacturer, ignoreCase = true)) {
                        manufacturer = knownManufacturer
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        properties["#device_manufacturer"] = manufacturer

        val brand = Build.BRAND
        properties["#device_brand"] = if (!TextUtils.isEmpty(brand)) brand.trim { it <= ' ' } else "UNKNOWN"
        val model = Build.MODEL
        properties["#device_model"] = if (!TextUtils.isEmpty(model)) model.trim { it <= ' ' } else "UNKNOWN"

        val screenSize = IntArray(2)
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val rotation = display.rotation
            val point = Point()
            display.getRealSize(point)
            val x = point.x
            val y = point.y
            // Rotation 1 or 3 swaps the axes. A real size of 2400x1080 reported in rotation 1 is
            // stored as width 1080 and height 2400, so width stays the natural width.
            screenSize[0] = if (rotation != 0 && rotation != 2) y else x
            screenSize[1] = if (rotation == 0 || rotation == 2) y else x
        } catch (e: Exception) {
            // If the window manager path throws, display metrics are used instead. Without
            // resources, both values stay 0.
            if (context.resources != null) {
                val displayMetrics = context.resources.displayMetrics
                screenSize[0] = displayMetrics.widthPixels
                screenSize[1] = displayMetrics.heightPixels
            }
        }
        properties["#screen_width"] = screenSize[0]
        properties["#screen_height"] = screenSize[1]
        commonProperties = properties

        val config = appConfig
        // Config-supplied properties are added last and stringified, so a config key that matches
        // a built-in key replaces that value.
        if (config?.commonProperties != null) {
            val extraConfig = config.commonProperties!!
            val iterator: Iterator<String> = extraConfig.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                try {
                    putCommonProperty(key, "${config.commonProperties!!.get(key)}")
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }
        }
    }

    fun fetchInstallReferrer() {
        var referrerClient: InstallReferrerClient
        try {
            // A new client is built on every call, including each engagement tick;
            // trackAttribution's persisted count limits how many events result.
            referrerClient = InstallReferrerClient.newBuilder(appContext).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                // A successful connection still sends nothing when the client is
                                // not ready or the referrer string is empty.
                                if (!referrerClient.isReady()) return
                                val response = referrerClient.getInstallReferrer()
                                val attrData = response.getInstallReferrer()
                                if (TextUtils.isEmpty(attrData))
                                    return

                                trackAttribution(response, "")
                            } catch (e: Exception) {
                                Logger.printStackTrace(e)
                            }
                        }

                        // Failure codes send an attribution event with empty details and a reason
                        // text; a non-blank reason marks the event as failed in trackAttribution.
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> trackAttribution(
                            ReferrerDetails(
                                null
                            ), "FEATURE_NOT_SUPPORTED: The API is not supported on the current Play Store app")

                        InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> trackAttribution(
                            ReferrerDetails(
                                null
                            ), "DEVELOPER_ERROR: Input provided is invalid"
                        )

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            trackAttribution(ReferrerDetails(null), "SERVICE_UNAVAILABLE: Connection could not be established")
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            // A connection failure is also reported as a failed attribution with the exception
            // message as the reason.
            Logger.printStackTrace(e)
            trackAttribution(ReferrerDetails(null), "Exception: " + e.message)
        }
    }

    fun startEngagementTimer() {
        // Fires every 300000 ms, which is five minutes, and with maxCount at Int.MAX_VALUE it does
        // not stop in practice. Each call starts a separate task.
        val task: PeriodicTask = EngagementTask("EngagementTask")
        task.interval = 300000
        task.running = true
        task.maxCount = Int.MAX_VALUE
        task.start()
    }

    fun trackAppOpen() {
        val application = appContext as Application
        // Only the main process sends open events. Other processes log and return, so no referrer
        // fetch or engagement timer starts there.
        if (application.packageName != ProcessUtils.getProcessName(application)) {
            Logger.log(4, "trackPresetEvent", ProcessUtils.getProcessName(
                appContext as Application
            ) + "is not main process")
            return
        }
        // The first_open flag is written as the string "false" after the first-open event, so
        // later starts send the ordinary open event.
        if (store?.getBoolean("first_open") == true) {
            track("@.#app_first_open")
            store?.database?.putString(
                "first_open",
                false.toString()
            )
        } else {
            track("@.#app_open")
        }

        fetchInstallReferrer()
        startEngagementTimer()
    }

    fun initMessenger(context: Context) {
        // A single-thread executor runs submitted work one task at a time in order.
        executor = Executors.newSingleThreadExecutor()
        messenger = ContextMessenger.getInstance(context)
    }

    fun trackAttribution(details: ReferrerDetails, failedReason: String) {
        // attribution is reported at most five times
        val shouldTrack: Boolean
        val eventStore = store
        if (eventStore != null) {
            // The count is stored as a string. Missing, empty or "null" counts as 0. Example: a
            // stored "4" passes, is saved as "5" and sends; the next call reads 5 and stops. The
            // count persists, so the limit spans app restarts.
            val countValue = eventStore.database?.getString("app_attribute_count")
            val count = if (countValue != null && countValue.length > 0 && countValue != "null") {
                countValue.toInt()
            } else {
                0
            }
            if (count <= 4) {
                store?.database?.putString("app_attribute_count", (count + 1).toString())
                shouldTrack = true
            } else {
                shouldTrack = false
            }
        } else {
            shouldTrack = false
        }
        if (!shouldTrack) {
            return
        }
        // An empty or blank reason means success, and only then are the referrer details read.
        val isSuccess = failedReason.isBlank()
        val properties = LinkedHashMap<String?, Any?>()
        val attributes = HashMap<String, Any?>()
        val channel = appConfig?.channel ?: ""
        // Example with channel "gp": success gives the referrer followed by "&cnl=gp"; failure
        // gives just "cnl=gp", and click and install times become 0.
        attributes["referrer_url"] = if (isSuccess) details.installReferrer + "&cnl=" + channel else "cnl=" + channel
        attributes["referrer_click_time"] = if (isSuccess) details.referrerClickTimestampSeconds else 0L
        attributes["app_install_time"] = if (isSuccess) details.installBeginTimestampSeconds else 0L
        attributes["instant_experience_launched"] = if (isSuccess) details.googlePlayInstantParam else false
        attributes["cnl"] = appConfig?.channel ?: ""
        attributes["user_agent"] = userAgent
        if (!isSuccess) {
            attributes["failed_reason"] = failedReason
        }
        if (attributes.isNotEmpty()) {
            properties.putAll(attributes)
        }
        properties.remove(null)
        var json: JSONObject? = null
        if (properties.isNotEmpty()) {
            json = JSONObject()
            for (key in properties.keys) {
                try {
                    json.put(key, properties[key])
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }
        }
        (this as AnalyticsTrackerImpl).trackEvent("@.#app_attribute", "track", json)
    }

    /**
     * The default arguments come from `appConfig` and apply only when the caller omits them.
     * Without a config, logging is off at level 2.
     */
    fun setLogConfig(enable: Boolean = appConfig?.enableLog ?: false, level: Int = appConfig?.logLevel ?: 2) {
        val config = Logger.config
        config.enableLog = enable
        val tagIsEmpty: Boolean
        // When Logger treats the fixed tag as empty, the global tag is cleared and `tagIsSpace` is
        // set; otherwise the fixed tag is used.
        if (Logger.isTagEmpty("ZalmeVio")) {
            config.globalTag = ""
            tagIsEmpty = true
        } else {
            config.globalTag = "ZalmeVio"
            tagIsEmpty = false
        }
        config.tagIsSpace = tagIsEmpty
        config.enableStackTrace = enable
        config.logLevel = level
    }

    /**
     * 验证事件名，后续逻辑依据验证结果决定
     * @param event 事件名
     * @param properties 事件属性
     * @return 验证成功后默认返回 event 即可，验证失败返回空字符串，表示该事件被拦截
     */
    fun validateEvent(event: String, properties: JSONObject?): String {
        // A non-empty return means the event passes. Even a preset name comes back as "" if any
        // property check fails.
        var event = event
        var isValid = true
        // Preset names skip the name pattern check and lose the prefix, so "@.#app_open" is
        // checked as "app_open".
        if (event.startsWith("@.#")) {
            event = event.replace("@.#", "")
        } else {
            if (TextUtils.isEmpty(event)) {
                Logger.error("Empty event name is not allowed.")
                isValid = false
            } else if (EventUtils.KEY_PATTERN.matcher(event).matches()) {
                isValid = true
            } else {
                Logger.error("event name[" + event + "] is not valid. " + "The property KEY must be string that starts with English letter, and contains letter, number, and '_'. " + "The max length of the property KEY is 50. ")
                isValid = false
            }
            if (!isValid) {
                // 事件名验证不通过时清空事件名
                event = ""
            }
        }

        try {
            if (properties != null) {
                // Property checks stop at the first bad key or value. An empty key, a key that
                // fails the pattern, an unsupported value type or a number outside about ±1e13
                // rejects the whole event.
                val keys: Iterator<String> = properties.keys()

                while (keys.hasNext()) {
                    val key = keys.next()

                    if (TextUtils.isEmpty(key)) {
                        Logger.error("ZalmeVio.EventUtils", "Empty property name is not allowed.")
                        isValid = false
                        break
                    }

                    if (!EventUtils.KEY_PATTERN.matcher(key).matches()) {
                        Logger.error("ZalmeVio.EventUtils", "Property name[" + key + "] is not valid. " +
                                "The property KEY must be string that starts with English letter, and contains letter, number, and '_'. " +
                                "The max length of the property KEY is 50. ")
                        isValid = false
                        break
                    }

                    val value: Any = properties.get(key)
                    if (!(value is String || value is Number || value is Boolean || value is Date || value is JSONArray || value is JSONObject)) {
                        Logger.error("ZalmeVio.EventUtils", "Property value must be type " + "String, Number, Boolean, Date, JSONObject or JSONArray")
                        isValid = false
                        break
                    }
                    if (value is Number) {
                        // Example: 2.5E13 fails the check, while 1.2E12 passes.
                        if (value.toDouble() > 9.999999999999998E12 || value.toDouble() < -9.999999999999998E12) {
                            Logger.error("ZalmeVio.EventUtils", "The number value [$value] is invalid.")
                            isValid = false
                            break
                        }
                    }
                }
            }
        } catch (ex: JSONException) {
            Logger.error("ZalmeVio.EventUtils", "Unexpected parameters." + ex)
            isValid = false
        }
        return if (isValid) event else ""
    }

    open fun loadMetaData(packageName: String) {
        var bundle: Bundle? = null
        try {
            bundle = appContext?.let {
                it.applicationContext.packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
                ).metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.printStackTrace(e)
        }
        // A missing meta-data bundle is replaced with an empty one, so the bundle is never null
        // after this point.
        if (bundle == null) {
            bundle = Bundle()
        }

        // All config-dependent setup runs only when the companion `appConfig` was assigned before
        // construction.
        appConfig?.let { appConfig ->
            setLogConfig(appConfig.enableLog, appConfig.logLevel)

            // 注册网络变化事件
            val listener = NetworkChangeListener(this)
            NetworkHelper.NetworkStateReceiver.context = appContext
            val receiver = NetworkHelper.NetworkStateReceiver.Holder.INSTANCE
            val registerTask = ConnectivityRegisterTask(receiver, listener)
            // The network receiver is registered on the main thread, either at once or by posting
            // to the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                registerTask.run()
            } else {
                MainHandler.handler.post(registerTask)
            }

            // Defaults apply only to zero values. max(5000, 2000) gives a 5000 ms flush interval,
            // max(50, 100) gives a bulk size of 100, and max(16777216, 33554432) gives a cache
            // limit of 33554432.
            if (appConfig.flushInterval == 0) {
                val flushInterval = 5000
                appConfig.flushInterval = max(flushInterval, 2000)
            }
            if (appConfig.flushBulkSize == 0) {
                val bulkSize = 50
                appConfig.flushBulkSize = max(bulkSize, 100)
            }
            if (appConfig.maxCacheSize == 0L) {
                val flushMinTraffic = 16777216L
                appConfig.maxCacheSize = max(flushMinTraffic, 33554432L)
            }
        }
    }

    fun fetchGaid() {
        Logger.log(3, "getGAID", "start")
        val context = appContext?.applicationContext
        // The callback overrides nothing, so it keeps the interface defaults. The lookup runs on
        // its own thread, with a main-thread executor passed in for its results.
        val callback = object : GaidHelper.GaidCallback {}
        val mainThreadExecutor = GaidHelper.MainThreadExecutor()
        Thread(
            GaidFetchTask(
                callback,
                mainThreadExecutor,
                context
            )
        ).start()
    }

    /**
     * Returns local time plus the stored server offset when one is set. A missing store adds 0,
     * and an offset that fails to parse falls back to the local clock.
     */
    @Synchronized
    open fun getServerTime(): Long {
        return try {
            if (isTimeOffsetSet()) {
                System.currentTimeMillis() + if (store == null) 0L else java.lang.Long.parseLong(store?.timeServerOffset)
            } else System.currentTimeMillis()
        } catch (e: java.lang.Exception) {
            System.currentTimeMillis()
        }
    }

    open fun isTimeOffsetSet(): Boolean {
        // Only the exact string "0" counts as unset. An empty string or a missing store counts as
        // set, which leaves getServerTime to the parse fallback.
        return "0" != store?.timeServerOffset
    }

    /**
     * Values are kept as strings. Nothing is added when initProperties has not yet created the
     * map.
     */
    fun putCommonProperty(key: String, value: String) {
        commonProperties?.put(key, value)
    }

    /**
     * Inner class so each tick can read the outer `store` and call back into the tracker.
     */
    inner class EngagementTask(name: String) : PeriodicTask(name) {

        override fun onTick(count: Int) {
            val properties = LinkedHashMap<String?, Any?>()
            // The flag is sent as text: "true", "false", or "null" when there is no store.
            properties["is_foreground"] = store?.getBoolean("is_foreground").toString()
            properties.remove(null)
            var json: JSONObject? = null
            if (properties.isNotEmpty()) {
                json = JSONObject()
                for (key in properties.keys) {
                    try {
                        json.put(key, properties[key])
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
            (this@AnalyticsTracker as AnalyticsTrackerImpl).trackEvent("@.#app_engagement", "track", json)
            // Saves when engagement was last recorded, in server-adjusted time, as a string.
            store?.let {
                val serverTime = getServerTime().toString()
                it.database?.putString("last_app_engagement_time", serverTime)
            }
            // Each tick retries the referrer lookup. After five attribution events, the persisted
            // count stops further ones.
            fetchInstallReferrer()
        }
    }

    companion object {

        /**
         * Shared by all instances and read during construction, so it must be assigned before the
         * first tracker is created.
         */
        var appConfig: AppConfig? = null

        var initialized = false

    }

}
