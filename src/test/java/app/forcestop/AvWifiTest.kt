/*
 * Robolectric tests of the anti-virus scan screen and the Wi-Fi scan screen. Apps are installed
 * into the shadow package manager with APK files written to a temporary folder. The screen is then
 * built, and runUntil drives the main looper until a result view turns visible, after which
 * counts, rows and started intents are checked. Wi-Fi state is faked through the shadow
 * connectivity and Wi-Fi managers, and the SSL checks reach a local server named through a system
 * property. Each test first serves the notification service and ends with closeAll.
 */
package app.forcestop

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.NormalCancelDialog
import app.forcestop.service.KillNotificationService
import app.forcestop.ui.activity.AntiViralActivity
import app.forcestop.ui.activity.WifiScanActivity
import com.cookiedevs.killapps.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import scancheck.ScanCheckServer
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class AvWifiTest {
    /**
     * A fresh directory per test, deleted afterwards, for the APK files and the FIFO.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun bindNotificationService() {
        // the toolbar notification service each page binds, as the system would run it
        serve(KillNotificationService::class.java)
    }

    @After
    fun tearDown() = closeAll()

    /** A user app whose APK is [apk]. */
    private fun install(pkg: String, apk: File) {
        // Only packageName and sourceDir are set; sourceDir points at the written file, which is
        // what gives each app its own content for the scan.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path }
        })
    }

    /**
     * newFile throws if the name already exists in the folder, so each call within one test needs
     * a distinct name.
     */
    private fun apk(name: String, text: String) = tmp.newFile(name).apply { writeText(text) }

    /** Runs the main looper while the scan's threads work, until [done]. */
    private fun runUntil(done: () -> Boolean) = runUntil("the scan", 60_000, Duration.ZERO, done)

    /**
     * Measures at an exact 1080 px width with unbounded height, then lays out at the measured
     * size, so the list creates rows that can be counted and clicked.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun scanFindsTheMalwareAppAndUninstallOpensItsSettings() {
        install("com.example.notes", apk("notes.apk", "notes"))
        install("com.example.game", apk("game.apk", "game"))
        // the EICAR anti-virus test file: the stand-in's threat list holds its hash as malware
        install("com.example.eicar", apk("eicar.apk", "X5O!P%@AP[4\\PZX54(P^)7CC)7}\$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!\$H+H*"))

        val activity = Robolectric.buildActivity(AntiViralActivity::class.java).setup().get()
        val b = activity.binding
        runUntil { b.resultLayout.visibility == View.VISIBLE }

        assertEquals("100.0%", b.scanProgress.text.toString())
        // The counts 2 + 0 + 1 cover the three apps installed above: the two plain ones safe and
        // the EICAR one malware.
        assertEquals("2", b.resultItemSafe.value)
        assertEquals("0", b.resultItemRisk.value)
        assertEquals("1", b.resultItemMalware.value)
        b.recyclerRiskApps.layOut()
        // One row: the risk list shows only the malware app, not the safe ones.
        assertEquals(1, b.recyclerRiskApps.childCount)
        val row = b.recyclerRiskApps.getChildAt(0)
        assertEquals("com.example.eicar", row.findViewById<TextView>(R.id.app_pkg).text.toString())
        assertEquals("EICAR-Test-File", row.findViewById<TextView>(R.id.app_virus_family).text.toString())

        // Uninstall does not remove the package itself. It opens the system app-details page for
        // that package, read back from the next started activity.
        row.findViewById<View>(R.id.app_virus_uninstall).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:com.example.eicar", started.dataString)
    }

    @Test
    fun backMidScanAsksAndStopLeaves() {
        // a FIFO: reading the APK blocks, so the scan is still running when the user goes back
        val slow = File(tmp.root, "slow.apk")
        // Needs a host with mkfifo; exit code 0 confirms the FIFO exists before it is installed as
        // an APK. With no writer, opening it for reading blocks.
        assertEquals(0, ProcessBuilder("mkfifo", slow.path).start().waitFor())
        install("com.example.slow", slow)
        val activity = Robolectric.buildActivity(AntiViralActivity::class.java).setup().get()

        // Back while the scan is still blocked on the FIFO must ask for confirmation rather than
        // finish.
        activity.onBackPressed()
        // The dialog fragment is committed asynchronously; idling lets the fragment manager add it
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("normal_cancel_dialog") as NormalCancelDialog
        assertTrue(dialog.isAdded && !activity.isFinishing)
        dialog.dialogPositiveBtn.performClick() // "Continue": stop the scan and leave
        assertTrue(activity.isFinishing)
        assertTrue(activity.scanner!!.cancelled)
        // Opening the FIFO for writing releases the scan thread's blocked open, so it can see the
        // cancel and end rather than stay blocked after the test.
        RandomAccessFile(slow, "rw").close() // lets the scan thread go on
    }

    /**
     * Fakes a connected Wi-Fi network. One NetworkInfo serves as both the Wi-Fi entry and the
     * active network, the connection info carries the SSID, and a saved configuration marks the
     * network WPA2 (WPA_PSK with RSN) or open (key management NONE).
     */
    private fun connectWifi(ssid: String, secured: Boolean) {
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        shadowOf(cm).setActiveNetworkInfo(wifi)
        val wm = app.getSystemService(WifiManager::class.java)
        shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        shadowOf(wm).setDhcpInfo(DhcpInfo())
        wm.addNetwork(WifiConfiguration().apply {
            // Android stores an ASCII SSID in a WifiConfiguration wrapped in double quotes, unlike
            // the bare name given to setSSID above.
            SSID = "\"$ssid\""
            if (secured) {
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            } else {
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }
        })
    }

    @Test
    fun wifiScanReadsAWpa2NetworkSafeAndAnOpenOneNot() {
        // the site the SSL checks reach is the stand-in on this machine
        System.setProperty("scancheck.host", ScanCheckServer.start())
        // without the location permission, the permission is asked for first
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This first start comes before any location permission is granted.
        WifiScanActivity.start(host, "toolkit")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(host).lastRequestedPermission.requestedPermissions
            .contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // nextStartedActivity may be null here; the safe call then yields null, which is not equal
        // to the class name, so the assert passes whether nothing or some other screen was
        // started.
        assertTrue(shadowOf(host).nextStartedActivity.component?.className != WifiScanActivity::class.java.name)

        // Granted once for both rounds; from here on, start launches the scan screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Open network first, then WPA2, on the same host; each round builds a new scan activity
        // from the intent that start produced.
        for ((ssid, secured) in listOf("Cafe" to false, "Home" to true)) {
            connectWifi(ssid, secured)
            WifiScanActivity.start(host, "toolkit")
            val intent: Intent = shadowOf(host).nextStartedActivity
            // Taken before the activity is built, so took is an upper bound for the time the
            // screen reports.
            val opened = System.currentTimeMillis()
            val activity = Robolectric.buildActivity(WifiScanActivity::class.java, intent).setup().get()
            val b = activity.binding
            runUntil { b.viewScanResult.visibility == View.VISIBLE }
            // Seconds as a double, e.g. 4210 ms gives 4.21.
            val took = (System.currentTimeMillis() - opened) / 1000.0

            assertEquals(ssid, b.infoTextTitle.text.toString())
            // the five checks in order: all clear for WPA2, only WifiAuth flagged for an open network
            val rows = listOf(b.resultItem1, b.resultItem2, b.resultItem3, b.resultItem4, b.resultItem5)
            assertEquals(listOf("WifiAuth", "ARPSpoofing", "SSLStrip", "SSLSplit", "DNSSpoofing"),
                rows.map { it.findViewById<TextView>(R.id.item_key).text.toString() })
            // Only row 0 (WifiAuth) on the open network may come from icon_false; every other row,
            // and every row on WPA2, comes from icon_true.
            assertEquals(rows.indices.map { if (it == 0 && !secured) R.drawable.icon_false else R.drawable.icon_true },
                rows.map { shadowOf(it.findViewById<ImageView>(R.id.item_value_image).drawable).createdFromResId })
            assertEquals(if (secured) View.GONE else View.VISIBLE, b.warningText.visibility)
            // the time taken is the run's: the scan starts after the 3-second animation
            val shown = Regex("Took (\\d+\\.\\d) s").matchEntire(b.infoTextContent.text)!!.groupValues[1].toDouble()
            // At least 3.0 because of the animation; took + 0.05 allows for rounding to one
            // decimal, e.g. shown 4.2 against took 4.16 passes.
            assertTrue("$shown s of $took s", shown >= 3.0 && shown <= took + 0.05)
        }
    }
}
