package app.forcestop.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Environment
import android.os.StatFs
import com.galvozo.forcestop.sdk.util.SystemPropertyReader

/** Device facts for the start-up device report. */
object DeviceInfo {

    /** A system property, or null when it cannot be read. */
    @JvmStatic
    fun getProp(key: String): String? = SystemPropertyReader().getSystemProperty(key)

    /** Bytes in use on the data partition. */
    @JvmStatic
    fun dataFolderUsed(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.blockCountLong * stat.blockSizeLong - stat.availableBytes
    }

    /** The names of the device's sensors, comma separated. */
    @JvmStatic
    fun sensors(context: Context): String {
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager? ?: return ""
        return sm.getSensorList(Sensor.TYPE_ALL).joinToString(",") { it.name }
    }
}
