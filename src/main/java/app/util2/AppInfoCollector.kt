/*
 * Validates a property object key by key and rejects the whole object at the first bad name,
 * unsupported value type, out-of-range number or JSON read error, logging why; every key must pass
 * for true.
 */
package app.util2

import common.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.regex.Pattern

/** Checks event properties before the SDK takes them: names and value types it can send. */
object AppInfoCollector {

    /** Starts with an English letter, then letters, digits and '_', 50 characters at most. */
    private val KEY_PATTERN: Pattern = Pattern.compile("^[a-zA-Z][a-zA-Z\\d_]{0,49}$")

    @JvmStatic
    fun isValid(properties: JSONObject?): Boolean {
        // A missing object counts as valid.
        if (properties == null) return true
        try {
            val keys = properties.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (!KEY_PATTERN.matcher(key).matches()) {
                    Logger.error("CyreLio", "Property name[$key] is not valid.")
                    return false
                }
                val value = properties.get(key)
                // JSON null, stored as JSONObject.NULL, matches none of these types and so is
                // rejected.
                if (!(value is String || value is Number || value is Boolean || value is Date || value is JSONArray || value is JSONObject)) {
                    Logger.error("CyreLio", "Property value must be type String, Number, Boolean, Date, JSONObject or JSONArray")
                    return false
                }
                // Numbers must lie within ±9.999999999999998E12: 9E12 passes, while 1.5E13 and
                // -1E13 fail.
                if (value is Number && (value.toDouble() > 9.999999999999998E12 || value.toDouble() < -9.999999999999998E12)) {
                    Logger.error("CyreLio", "The number value [$value] is invalid.")
                    return false
                }
            }
        } catch (e: JSONException) {
            Logger.error("CyreLio", "Unexpected parameters.$e")
            return false
        }
        return true
    }
}
