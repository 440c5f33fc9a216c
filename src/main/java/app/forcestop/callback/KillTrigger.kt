/*
 * Fires a callback once, the first time the device gives a sign of being left: the screen turns
 * off, a system-dialog-close broadcast arrives with a matching reason, audio focus is lost, or a
 * call is in progress. start registers two broadcast receivers, requests audio focus and launches
 * a coroutine that polls call state. Every source passes through compareAndSet on one shared
 * AtomicBoolean, so onTrigger runs at most once per instance, whichever thread reports first. stop
 * undoes start and must come after it.
 */
package app.forcestop.callback

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

/**
 * Fires [onTrigger] at most once, on events such as the device becoming non-interactive,
 * a broadcast whose reason is one of [GLOBAL_ACTION_REASONS], or an ongoing call.
 */
class KillTrigger(private val context: Context,
                  private val executionContext: CoroutineContext,
                  private val onTrigger: () -> Unit) : CoroutineScope {

    /**
     * Uses the supplied context, so the async in start runs under its Job and the polling loop
     * checks that Job's isActive.
     */
    override val coroutineContext: CoroutineContext
        get() = executionContext

    /**
     * Holds the call-polling coroutine so stop can cancel it. It stays null until start runs.
     */
    private var job: Deferred<Unit>? = null

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Built lazily and only on API 26+; below that it is null, and the focus calls in start and
     * stop are skipped.
     */
    private val focusRequest: AudioFocusRequest? by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return@lazy null
        val attrs = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        // Holding transient focus means another app taking focus sends a loss code to the listener
        // below.
        return@lazy AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .setAudioAttributes(attrs)
            .setOnAudioFocusChangeListener { focusChange ->
                // Only the loss codes count, and at most once.
                if (focusChange in AUDIO_FOCUS_LOSS_TYPES && triggered.compareAndSet(false, true)) onTrigger()
            }.build()
    }
    private val deviceIdleReceiver = LambdaReceiver(::onDeviceNotInteractive)
    private val globalActionReceiver = LambdaReceiver(::onGlobalActionEvent)

    /**
     * Never reset, so once any source flips it, all later events are ignored.
     */
    @Volatile
    private var triggered: AtomicBoolean = AtomicBoolean(false)

    private fun onDeviceNotInteractive(context: Context, intent: Intent) {
        if (triggered.compareAndSet(false, true)) onTrigger.invoke()
    }

    /**
     * A missing "reason" extra or an unlisted value is ignored without touching the flag.
     */
    private fun onGlobalActionEvent(context: Context, intent: Intent) {
        val reason = intent.getStringExtra("reason")
        val contains = reason != null && reason in GLOBAL_ACTION_REASONS
        if (!contains) return
        if (triggered.compareAndSet(false, true)) onTrigger.invoke()
    }

    /** Listens for the screen going off, system dialogs closing, audio focus loss and calls. */
    fun start() {
        ContextCompat.registerReceiver(context, deviceIdleReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF), ContextCompat.RECEIVER_EXPORTED)
        ContextCompat.registerReceiver(context, globalActionReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED)
        focusRequest?.let { audioManager.requestAudioFocus(it) }
        // Polls call state on the IO dispatcher; cancelling it makes the yield inside the loop
        // throw and ends the loop.
        job = async(Dispatchers.IO) { handleCallState(this@KillTrigger) }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * calling this before start or twice fails.
     */
    fun stop() {
        job?.cancel()
        focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        context.unregisterReceiver(deviceIdleReceiver)
        context.unregisterReceiver(globalActionReceiver)
    }

    /**
     * Lets private member functions serve as broadcast receivers through method references.
     */
    private class LambdaReceiver(private val handler: (Context, Intent) -> Unit) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = handler(context, intent)
    }

    companion object {
        val AUDIO_FOCUS_LOSS_TYPES = intArrayOf(
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
        )

        private val GLOBAL_ACTION_REASONS = arrayOf(
            "globalactions", // global actions dialog
            "recentapps", // recent apps view
            "homekey" // home button
        )

        // Fires the trigger once a call is in progress, as long as the scope stays active
        private suspend fun handleCallState(trigger: KillTrigger) {
            val tm = trigger.context.getSystemService(Context.TELECOM_SERVICE)
                    as TelecomManager
            val permission = ContextCompat.checkSelfPermission(trigger.context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED
            // Busy-polls with only a yield between checks. Without the permission the flag
            // short-circuits before isInCall and nothing fires.
            while (trigger.isActive) {
                if (permission && tm.isInCall && trigger.triggered.compareAndSet(false, true)) {
                    trigger.onTrigger()
                }
                yield()
            }
        }

    }
}
