package app.forcestop.util

/**
 * Colon-separated phone models (remote config "permission_guide_special_device") whose
 * accessibility settings need the special guide. Null until someone stores the list.
 */
object LanguageHolder {
    @JvmField
    var specialModels: String? = null
}
