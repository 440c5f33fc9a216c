package app.forcestop.prefs

import android.content.Context
import app.forcestop.MainApp
import com.tencent.mmkv.MMKV

/**
 * The app's preference store, kept in MMKV. Every call names the store it uses: `true` the
 * multi-process one (read by the services too), `false` the default one of this process; a
 * value written to one is not seen in the other.
 */
class AppPrefs private constructor() {

    fun getMmkv(multiProcess: Boolean): MMKV? {
        return if (multiProcess) {
            MMKV.mmkvWithID(MULTI_PROCESS_ID, MMKV.MULTI_PROCESS_MODE)
        } else {
            MMKV.defaultMMKV()
        }
    }

    fun getString(multiProcess: Boolean, key: String?, defValue: String): String =
        getMmkv(multiProcess)!!.decodeString(key, defValue) ?: defValue

    fun getLong(multiProcess: Boolean, key: String?, defValue: Long): Long =
        getMmkv(multiProcess)!!.decodeLong(key, defValue)

    fun getInt(multiProcess: Boolean, key: String?, defValue: Int): Int =
        getMmkv(multiProcess)!!.decodeInt(key, defValue)

    fun getBoolean(multiProcess: Boolean, key: String?, defValue: Boolean): Boolean =
        getMmkv(multiProcess)!!.decodeBool(key, defValue)

    /** Null when the key was never stored. */
    fun getBooleanOrNull(multiProcess: Boolean, key: String?): Boolean? {
        val mmkv = getMmkv(multiProcess)!!
        return if (mmkv.containsKey(key)) mmkv.decodeBool(key, false) else null
    }

    fun putString(multiProcess: Boolean, key: String?, value: String?) {
        getMmkv(multiProcess)!!.encode(key, value)
    }

    fun putLong(multiProcess: Boolean, key: String?, value: Long) {
        getMmkv(multiProcess)!!.encode(key, value)
    }

    fun putInt(multiProcess: Boolean, key: String?, value: Int) {
        getMmkv(multiProcess)!!.encode(key, value)
    }

    fun putBoolean(multiProcess: Boolean, key: String?, value: Boolean) {
        getMmkv(multiProcess)!!.encode(key, value)
    }

    /** Stores a Boolean, Int, Long, String or String set under its own type. */
    @Suppress("UNCHECKED_CAST")
    fun put(multiProcess: Boolean, key: String?, value: Any?) {
        val mmkv = getMmkv(multiProcess)!!
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Set<*> -> mmkv.encode(key, value as Set<String>)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun remove(multiProcess: Boolean, vararg keys: String) {
        val mmkv = getMmkv(multiProcess)!!
        keys.forEach { mmkv.removeValueForKey(it) }
    }

    /** Hands out the one store; Java reaches it as `AppPrefs.AppPrefsHolder.get(context)`. */
    open class PrefsEditor {
        fun get(context: Context): AppPrefs = getInstance(context)

        fun getPrefs(context: Context): AppPrefs = getInstance(context)
    }

    companion object {
        private const val MULTI_PROCESS_ID = "app_prefs"
        private const val KEY_WHITE_LIST = "key_white_list"

        @Volatile
        private var instance: AppPrefs? = null

        @JvmField
        val AppPrefsHolder = PrefsEditor()

        @JvmStatic
        fun getInstance(context: Context): AppPrefs {
            // Opens the files of this context's app (again only when they moved).
            MMKV.initialize(context.applicationContext)
            return instance ?: synchronized(this) {
                instance ?: AppPrefs().also { instance = it }
            }
        }

        @JvmStatic
        operator fun get(context: Context): AppPrefs = getInstance(context)

        /** Package names of the apps that no stopping tool touches (PrefsUtils.whiteList). */
        var whiteList: Set<String>
            get() = getInstance(MainApp.instance).getMmkv(true)!!.decodeStringSet(KEY_WHITE_LIST, emptySet())!!
            set(value) {
                getInstance(MainApp.instance).getMmkv(true)!!.encode(KEY_WHITE_LIST, value)
            }
    }
}
