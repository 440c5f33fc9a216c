/*
 * Builds a Random2 chosen by Android API level, which is read by reflection so the class also
 * loads on a plain JVM.
 */
package app.forcestop.platform

import base.PlatformBase
import random.DefaultRandom
import random.Random2
import randomimpl.PlatformRandom

open class PlatformFactory : PlatformBase() {
    /**
     * SDK version detection without android.* imports (works for JVM + Android).
     */
    object SdkVersion {
        @JvmStatic
        val sdkInt: Int? = try {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                ?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }

    override fun createRandom(): Random2 {
        // A null sdkInt (no Android Build class, or a non-positive value) falls through to
        // PlatformRandom; for example, 23 gives DefaultRandom and 24 gives PlatformRandom.
        return if (SdkVersion.sdkInt?.let { it < 24 } == true) {
            DefaultRandom()
        } else {
            PlatformRandom()
        }
    }
}
