package app.forcestop.prefs

/** The same store as [AppPrefs]; callers read `PrefsUtils.whiteList`. */
typealias PrefsUtils = AppPrefs
