/*
 * Shows the full-screen "killing apps" overlay for a KillerOverlayService, waits for the kill run
 * to finish, then reports the result and stops the service. It builds a night-mode themed context
 * for the default display, fills the binding and the app-label list pendingAppIds, and adds the
 * window on the main thread. It then blocks on lockCondition until another thread signals it.
 * Finally it measures how much available memory changed, opens the result screen, waits three
 * seconds and stops the service.
 */
package app.forcestop.callback

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.hardware.display.DisplayManagerCompat

import app.forcestop.MainApp
import app.forcestop.service.KillerOverlayService

import com.cookiedevs.killapps.R
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityService

import com.cookiedevs.killapps.databinding.KillingAppsOverlayWindowBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.libpag.PAGFile

import app.forcestop.util.readAvailableMemory

import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlin.math.abs

internal suspend fun KillerOverlayService.inKillingProgressCoroutine() {
    // Counters are reset so that the totals in showResultCoroutine cover only this run.
    startedCount = 0
    finishedCount = 0

    // From API 29 the window type is TYPE_ACCESSIBILITY_OVERLAY, which needs the accessibility
    // service's context; if either reference is empty, no overlay is shown.
    val context = if (Build.VERSION.SDK_INT >= 29) {
        ForceStopAccessibilityService.instanceRef.get()?.get()?.baseContext
    } else {
        applicationContext
    }

    if (context != null) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val defaultDisplay = DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)

        if (defaultDisplay != null) {
            display = defaultDisplay
            // If building the context throws, contextReady is false and the overlay is skipped,
            // but the wait and the result still run.
            val contextReady = try {
                val displayContext = context.createDisplayContext(display!!)
                // The overlay is always shown in night mode; the theme goes on last, as a wrapper
                // passes createDisplayContext on to its base without its theme.
                this.context = ContextThemeWrapper(displayContext.createConfigurationContext(
                    Configuration(displayContext.resources.configuration).apply {
                        // Clears the night bits and then sets night-yes, so any current night
                        // setting is replaced.
                        uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
                    }
                ), R.style.Theme_ForceStopApp)
                true
            } catch (t: Exception) {
                false
            }

            if (contextReady) {
                this.context?.run {
                    val contentView = LayoutInflater.from(this)
                        .inflate(R.layout.killing_apps_overlay_window, null, false) as ConstraintLayout
                    layoutBinding = KillingAppsOverlayWindowBinding.bind(contentView)
                    layoutBinding?.buttonBottom?.setOnClickListener(ClickHandler(this@inKillingProgressCoroutine))

                    val app = MainApp.instance!!
                    layoutBinding?.killProcessAnimation?.setComposition(PAGFile.Load(app.assets, "normal.pag"))
                    layoutBinding?.killProcessAnimation?.setRepeatCount(-1)
                    layoutBinding?.killProcessAnimation?.play()

                    layoutBinding?.progressBar?.max = appIds.size
                    // Rebuilt in appIds order, so an index into appIds also finds that app's
                    // label; a package that can't be resolved keeps its id as the label.
                    pendingAppIds.clear()
                    if (appIds.isEmpty()) {
                        // An empty list is only logged, and the run goes on.
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException("No apps to kill"))
                    }
                    appIds.forEach {
                        val appName = try {
                            packageManager.getApplicationInfo(it, 0).loadLabel(packageManager)
                        } catch (t: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(t)
                            it
                        }
                        pendingAppIds.add(appName.toString())
                    }
                }
            }
        }
    }

    // The window is added only when the binding was built above.
    if (layoutBinding != null) {
        val layoutFlag = if (Build.VERSION.SDK_INT >= 29) {
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
        } else if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT

        // addView must run on the main thread; immediate skips the re-dispatch when already on it.
        withContext(Dispatchers.Main.immediate) {
            showOverlayCoroutine(layoutBinding!!, layoutParams)
        }
    }

    // The starting value, with 0 when memory can't be read.
    val startMemory = readAvailableMemory() ?: 0L
    try {
        // Wait until the killing procedure signals completion
        lock.withLock {
            lockCondition.await()
        }
    } catch (e: CancellationException) {
    }

    // Uses the absolute difference, e.g. 800 before and 1000 after gives 200.
    val savedMemory = abs((readAvailableMemory() ?: 0L) - startMemory)

    withContext(Dispatchers.Main) {
        showResultCoroutine(savedMemory)
    }

    updateOverlayLayout()
    // Keeps the overlay up for three seconds before the service ends; stopForeground(true) also
    // removes its notification.
    delay(3000)
    stopForeground(true)
    stopSelf()
}
