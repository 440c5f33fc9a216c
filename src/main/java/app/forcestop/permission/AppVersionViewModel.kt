package app.forcestop.permission

import android.app.Application
import com.cookiedevs.killapps.R

/**
 * The About page's version line, made from the version name in the app's package info.
 */
class AppVersionViewModel(application: Application) : AppViewModel(application) {

    val versionLabel: String = application.getString(
        R.string.about_version,
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )
}
