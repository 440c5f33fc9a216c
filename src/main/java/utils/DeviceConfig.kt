package utils

/** Device settings read once at start: the models (colon-separated) that need the special accessibility guide. */
object DeviceConfig {
    var specialDevice: String
        get() = app.forcestop.util.LanguageHolder.specialModels ?: ""
        set(value) {
            app.forcestop.util.LanguageHolder.specialModels = value
        }
}
