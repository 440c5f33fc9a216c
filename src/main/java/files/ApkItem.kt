package files

import android.graphics.drawable.Drawable

/** An APK file found on storage: name is the file name, label its path. */
data class ApkItem(val name: String?, val label: String?, val size: Long, val icon: Drawable?)
