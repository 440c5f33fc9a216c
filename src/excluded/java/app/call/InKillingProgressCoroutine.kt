/*
 * Builds a full-screen progress overlay for a kill run, shows it, waits for the run to end and
 * then shows the result before the service stops itself. The base context comes from the live
 * accessibility service on Android 10 and later, otherwise from the application. It is then tied
 * to the default display, forced into night mode and themed. The display, window manager, themed
 * context and inflated binding are stored on the service for the later tasks, and resolved app
 * labels go into pendingAppIds. After the overlay is added on the main thread, the coroutine waits
 * on stateChanged under stateLock, measures that wait and passes it to ShowResultTask.
 */
package app.call

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.hardware.display.DisplayManagerCompat
import app.forcestop.service.KillerOverlayService
import binding.OverlayBinding
import clock.AppClock
import com.cookiedevs.killapps.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityService
import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun KillerOverlayService.inKillingProgress() {
    // Both counters start at zero for this run.
    killedCount = 0
    failedCount = 0
    // On Q and later the accessibility service's base context is used, which fits the
    // accessibility overlay window type chosen below; if that instance is gone, the context is
    // null and nothing is inflated here.
    val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ForceStopAccessibilityService.instanceRef.get()?.get()?.baseContext else applicationContext
    if (context != null) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val am = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        DisplayManagerCompat.getInstance(context).apply {
            val display = getDisplay(Display.DEFAULT_DISPLAY)
            // Only the default display is used; when it is missing, no context is built and
            // nothing is inflated.
            if (display != null) {
                this@inKillingProgress.display = display
                val clonedContext1 = try {
                    // The theme is applied after the display and configuration contexts are made,
                    // so the final context carries it. Any failure here leaves clonedContext1 null
                    // and skips inflation.
                    var clonedContext = context.createDisplayContext(display)
                    // The overlay is always drawn in night mode
                    val nConfig = Configuration(clonedContext.resources.configuration).apply {
                        // Clearing the night bits before setting NIGHT_YES leaves the other uiMode
                        // bits, such as the type bits, as they were.
                        uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
                    }
                    clonedContext = clonedContext.createConfigurationContext(nConfig)
                    ContextThemeWrapper(clonedContext, R.style.Theme_ForceStopApp)
                } catch (e: Exception) {
                    null
                }
                if (clonedContext1 != null) {
                    this@inKillingProgress.context2 = clonedContext1
                    overlayBinding = OverlayBinding.inflate(LayoutInflater.from(clonedContext1))
                    overlayBinding?.also { binding ->
                        binding.button.setOnClickListener(ActionClickListener(this@inKillingProgress))
                        val frescoUri = Uri.parse("asset://app.example/kill_working_anim.webp")
                        val mController = Fresco.newDraweeControllerBuilder().setUri(frescoUri).setAutoPlayAnimations(true).build()
                        binding.animation.controller = mController
                        // The bar's maximum is the number of requested ids, e.g. 5 ids give a
                        // maximum of 5.
                        binding.progressBar.max = this@inKillingProgress.applicationIds.size
                        // Clearing first keeps labels from a previous run out of this list.
                        pendingAppIds.clear()
                        if (applicationIds.isEmpty()) {
                            // An empty list is only reported; the overlay is still built and
                            // shown.
                            FirebaseCrashlytics.getInstance().recordException(RuntimeException("No apps to kill"))
                        }
                        // Resolve the display label of every app; fall back to its package name
                        applicationIds.forEach {
                            var label: CharSequence = it
                            try {
                                // A package that cannot be looked up throws here; the error is
                                // recorded and the raw id is kept, so the list holds one entry per
                                // id in the same order.
                                label = packageManager.getApplicationInfo(it, 0).loadLabel(packageManager)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                            pendingAppIds.add(label.toString())
                        }
                    }
                }
            }
        }
    }
    // The window type follows the API level: accessibility overlay on Q and later, application
    // overlay on O to P, phone below O. NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and
    // touches outside the view reach other windows, while KEEP_SCREEN_ON holds the screen on while
    // the overlay is attached.
    overlayBinding?.let { binding ->
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Top-left gravity with zero offsets pins the full-screen window to the screen origin.
        params.x = 0
        params.y = 0
        params.gravity = Gravity.TOP or Gravity.LEFT
        // The immediate main dispatcher runs ShowOverlayTask without re-dispatching when already
        // on the main thread.
        withContext(Dispatchers.Main.immediate) { ShowOverlayTask(binding, this@inKillingProgress, params) }
    }
    // A null clock reading counts as 0, so if only one reading is null the interval becomes the
    // other reading's absolute value.
    val overlayWaitingStarted = AppClock.currentTimeMillis() ?: 0L
    try {
        // The coroutine stays here until stateChanged is signalled; a CancellationException is
        // swallowed so the result step still runs.
        stateLock.withLock { stateChanged.await() }
    } catch (e: CancellationException) {
    }
    val overlayWaitingFinished = AppClock.currentTimeMillis() ?: 0L
    // abs keeps the interval non-negative even if the clock steps back; readings of 1000 and 4500
    // give 3500.
    val overlayWaitingInterval = abs(overlayWaitingFinished - overlayWaitingStarted)

    withContext(Dispatchers.Main) { ShowResultTask(this@inKillingProgress, overlayWaitingInterval) }
    updateOverlayLayout()
    // The result stays visible for three seconds before the foreground notification is removed and
    // the service stops.
    delay(3000)
    stopForeground(true)
    stopSelf()

}
