/*
 * Builds and posts the notifications the app shows when Wi-Fi connects, a package is added,
 * replaced or removed, or the charger is plugged in. `postNotification` is the entry point. It
 * drops events that arrive soon after app start and may open a full-screen activity for power
 * events. It then builds a collapsed layout and asks the helper for an expanded one, and posts
 * only if both exist. The companion holds shared `PendingIntent`s that open the feature screens,
 * and the `from` tag they carry is set by `postNotification` before the intents are first used.
 */
package app.forcestop.callback

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.forcestop.MainApp
import app.forcestop.ui.activity.AntiViralActivity
import app.forcestop.ui.activity.AppPowerAppStateChangeActivity
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.MainActivity2
import app.forcestop.ui.activity.WifiScanActivity

import com.cookiedevs.killapps.R

import analytics.Analytics
import app.forcestop.prefs.AppPrefs
import app.permission.PermissionChecker
import notification.NotificationUtils

/**
 * Callback contract for whoever posts these notifications. Implementers record which action
 * produced a notification and may override the expanded-view builder.
 */
interface NotificationHelper {
    /**
     * Called at the end of every `postNotification` run that gets past the permission check with a
     * non-null context, even when the action was unrecognised and nothing was posted.
     */
    fun recordNotificationAction(action: String?)
    /**
     * Default expanded view. Because `postNotification` calls this through the helper, an override
     * changes the big content view and can suppress posting by returning null.
     */
    fun buildRemoteViews(intent: Intent?, ctx: Context): RemoteViews? =
        NotificationViews.buildNotificationViews(this, intent, ctx)

    /**
     * Process-wide click targets shared by every notification, so each screen's intent is built at
     * most once per process.
     */
    companion object NotificationIntents {
        // Source tag passed to the opened screens; read once when each intent is first created.
        var from = ""
        // API 23 and below get FLAG_CANCEL_CURRENT, and later releases get FLAG_IMMUTABLE, since
        // Android 12 and up reject a PendingIntent without an explicit mutability flag.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE
        // All four activity intents use request code 0. They still stay distinct because they
        // target different activity classes, and the component is part of intent matching while
        // extras are not.
        private val sBatterySaveIntent: PendingIntent by lazy {
            PendingIntent.getActivity(
                MainApp.instance!!.baseContext, 0,
                Intent(MainApp.instance!!.baseContext, BatterySaveActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("from", from)
                }, pendingIntentFlags
            )
        }
        private val sWifiScanIntent: PendingIntent by lazy {
            PendingIntent.getActivity(
                MainApp.instance!!.baseContext, 0,
                Intent(MainApp.instance!!.baseContext, WifiScanActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("from", from)
                }, pendingIntentFlags
            )
        }
        private val sJunkCleanIntent: PendingIntent by lazy {
            PendingIntent.getActivity(
                MainApp.instance!!.baseContext, 0,
                Intent(MainApp.instance!!.baseContext, MainActivity2::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("from", from)
                    // MainActivity2 is a general screen, so this extra selects which page it
                    // opens.
                    putExtra("page_jump_tag", "open_junk_clean")
                }, pendingIntentFlags
            )
        }
        private val sAntiViralIntent: PendingIntent by lazy {
            PendingIntent.getActivity(
                MainApp.instance!!.baseContext, 0,
                Intent(MainApp.instance!!.baseContext, AntiViralActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("from", from)
                }, pendingIntentFlags
            )
        }
        // Broadcast intent with no target, used where a click should do nothing.
        val emptyBroadcastIntent: PendingIntent = PendingIntent.getBroadcast(
            MainApp.instance!!.baseContext, 0, Intent(), pendingIntentFlags
        )

        // Accessors force the lazy intent into existence on first call, capturing whatever `from`
        // holds at that moment.
        fun getBatterySaveIntent(): PendingIntent = sBatterySaveIntent
        fun getJunkCleanIntent(): PendingIntent = sJunkCleanIntent
        fun getAntiViralIntent(): PendingIntent = sAntiViralIntent
        fun getWifiScanIntent(): PendingIntent = sWifiScanIntent
    }

    object NotificationViews {
        /**
         * Reads the package name from the broadcast's URI scheme-specific part and looks up its
         * label. No intent or no data gives an empty name, and an uninstalled package gives "app";
         * the result fills the install-hint format string.
         */
        private fun buildInstallHint(intent: Intent?, ctx: Context): String {
            val appName = if (intent != null) {
                try {
                    val pkgName = intent.data?.schemeSpecificPart
                    if (pkgName != null) {
                        val pm = ctx.packageManager
                        pm.getPackageInfo(pkgName, 0).applicationInfo.loadLabel(pm).toString()
                    } else {
                        ""
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    "app"
                }
            } else {
                ""
            }
            return ctx.getString(R.string.notification_install_hint, appName)
        }

        /**
         * Returns a plain no-permission message when no junk size has been saved. Otherwise it
         * returns three pieces (a prefix, the size, a suffix) with only the size coloured and
         * bolded.
         */
        private fun buildUninstallHint(helper: NotificationHelper, ctx: Context): CharSequence {
            val size =
                AppPrefs.getInstance(ctx).getString(false, "junk_scan_size", "")
            // An empty stored size (the default when the key is absent) is the signal that no scan
            // result exists yet.
            if (size.isEmpty()) {
                return ctx.getText(R.string.notification_uninstall_no_permisson_hint)
            }
            // S_V2 is API 32, so devices on that level or newer get the darker red.
            val highlightColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) "#B93636" else "#FF3678"
            val res = ctx.resources
            return SpannableStringBuilder().apply {
                append(res.getString(R.string.notification_uninstall_hint))
                // Spans run from 0 to the size string's own length, so they cover the size text
                // only and not the surrounding sentences.
                append(SpannableString(size).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(highlightColor)),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
                append(res.getString(R.string.notification_uninstall_hint_2))
            }
        }

        /**
         * Picks the expanded layout by broadcast action and wires its buttons to the matching
         * screen. Any other action, or a null intent, yields null, which makes `postNotification`
         * skip posting.
         */
        fun buildNotificationViews(
            helper: NotificationHelper,
            intent: Intent?,
            currentContext: Context,
        ): RemoteViews? = when (intent?.action) {
            "android.net.conn.CONNECTIVITY_CHANGE" -> RemoteViews(
                currentContext.packageName,
                R.layout.dialog_wifi_connected_1
            ).apply {
                setOnClickPendingIntent(
                    R.id.tv_charge_optimize,
                    NotificationIntents.getWifiScanIntent()
                )
            }
            "android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REPLACED" -> RemoteViews(
                currentContext.packageName,
                R.layout.dialog_install_boost
            ).apply {
                setOnClickPendingIntent(
                    R.id.btn_boost_install_scan,
                    NotificationIntents.getAntiViralIntent()
                )
                setTextViewText(R.id.tv_hint_of_install_app, buildInstallHint(intent, currentContext))
            }
            "android.intent.action.PACKAGE_REMOVED" -> RemoteViews(
                currentContext.packageName,
                R.layout.dialog_uninstall_boost
            ).apply {
                setTextViewText(
                    R.id.tv_hint_of_uninstall_app,
                    buildUninstallHint(helper, currentContext)
                )
                setOnClickPendingIntent(
                    R.id.btn_boost_uninstall_scan,
                    NotificationIntents.getJunkCleanIntent()
                )
            }
            "android.intent.action.ACTION_POWER_CONNECTED" -> RemoteViews(
                currentContext.packageName,
                R.layout.dialog_charge_improver_1
            ).apply {
                setOnClickPendingIntent(
                    R.id.tv_charge_optimize,
                    NotificationIntents.getBatterySaveIntent()
                )
                // The progress view gets the no-target broadcast so tapping it is consumed instead
                // of falling through to another handler.
                setOnClickPendingIntent(R.id.tv_charge_progress, NotificationIntents.emptyBroadcastIntent)
            }
            else -> null
        }

        /**
         * Logs one analytics event per recognised action and nothing for any other action.
         */
        fun trackNotificationShown(action: String?) {
            when (action) {
                "android.net.conn.CONNECTIVITY_CHANGE" -> {
                    Analytics.logEvent("wifi_connected_notification_show")
                }

                "android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REPLACED" -> {
                    Analytics.logEvent("installation_boost_notification_show")
                }

                "android.intent.action.PACKAGE_REMOVED" -> {
                    Analytics.logEvent("uninstallation_clean_notification_show")
                }

                "android.intent.action.ACTION_POWER_CONNECTED" -> {
                    Analytics.logEvent("charge_improver_notification_show")
                }
            }
        }

        /**
         * Order matters here: startup guard, optional activity launch, permission check, `from`
         * tag, layouts, then post and record.
         */
        @SuppressLint("RemoteViewLayout")
        fun postNotification(helper: NotificationHelper, ctx: Context?, data: Intent?) {
            // Events in the first three seconds after start are dropped. If the app started at t,
            // a call at t+2500 ms returns here and one at t+3000 ms continues.
            if (System.currentTimeMillis() - MainApp.instance!!.startTimeMillis < 3000L) {
                return
            }
            // Only a power-connected event while the app is active opens the state-change
            // activity. Execution then continues, so a notification may also be posted.
            if (MainApp.instance!!.isActive && data?.action == "android.intent.action.ACTION_POWER_CONNECTED" && ctx != null) {
                val activityIntent = Intent(ctx, AppPowerAppStateChangeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // For power events the data URI is usually absent, so the package-name extra
                    // may be null.
                    putExtra("intent_action", data?.action)
                    putExtra(
                        "install_package_name",
                        data?.data?.schemeSpecificPart
                    )
                }
                ctx.startActivity(activityIntent)
                if (ctx is Activity) {
                    // The custom transition can only be applied when the caller is an Activity;
                    // from a service or receiver context it is skipped.
                    ctx.overridePendingTransition(R.anim.guide_in, R.anim.scan_exit)
                }
            }
            // Without the notification permission nothing further happens, including
            // `recordNotificationAction`.
            if (!PermissionChecker.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS")) {
                return
            }
            // Sets the source tag for the screen about to be offered. It only reaches an intent
            // that has not yet been created in this process, because the lazy intents read `from`
            // once.
            when (data?.action) {
                "android.net.conn.CONNECTIVITY_CHANGE" -> {
                    NotificationIntents.from = "wifi_connected_background"
                }

                "android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REPLACED" -> {
                    NotificationIntents.from = "installation_scan_background"
                }

                "android.intent.action.PACKAGE_REMOVED" -> {
                    NotificationIntents.from = "uninstallation_clean_background"
                }

                "android.intent.action.ACTION_POWER_CONNECTED" -> {
                    NotificationIntents.from = "charge_improver_background"
                }
            }
            if (ctx != null) {
                // The same collapsed layout is filled differently per action and reused as both
                // the normal and heads-up content.
                val notifLayout =
                    RemoteViews(ctx.packageName, R.layout.notification_phone_state_change)
                // Each recognised action gets its own notification ID, so a repeat of the same
                // event replaces the earlier notification while different kinds can coexist.
                // Unknown actions get 0, but then the helper returns no expanded view and nothing
                // is posted.
                val notifId: Int = when (data?.action) {
                    "android.net.conn.CONNECTIVITY_CHANGE" -> {
                        notifLayout.setTextViewText(
                            R.id.tv_notification_text,
                            ctx.resources.getString(R.string.wifi_connected)
                        )
                        notifLayout.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.notification_icon_wifi
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_notification_hint,
                            ctx.getText(R.string.result_page_recommend_card_title_wifi)
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_function,
                            ctx.getText(R.string.notification_confirm_scan_now)
                        )
                        // The button and the header both open the same screen, so tapping either
                        // part of the collapsed view behaves the same.
                        notifLayout.setOnClickPendingIntent(
                            R.id.tv_function,
                            NotificationIntents.getWifiScanIntent()
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.rl_notification_head_view,
                            NotificationIntents.getWifiScanIntent()
                        )
                        4101
                    }

                    "android.intent.action.PACKAGE_ADDED", "android.intent.action.PACKAGE_REPLACED" -> {
                        notifLayout.setTextViewText(
                            R.id.tv_notification_text,
                            ctx.resources.getString(R.string.anti_viral_title)
                        )
                        notifLayout.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.notification_icon_boost
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_notification_hint,
                            buildInstallHint(data, ctx)
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_function,
                            ctx.getText(R.string.notification_confirm_scan_now)
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.tv_function,
                            NotificationIntents.getAntiViralIntent()
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.rl_notification_head_view,
                            NotificationIntents.getAntiViralIntent()
                        )
                        4098
                    }

                    "android.intent.action.PACKAGE_REMOVED" -> {
                        notifLayout.setTextViewText(
                            R.id.tv_notification_text,
                            ctx.resources.getString(R.string.junk_clean_title)
                        )
                        notifLayout.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.notification_icon_boost
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_notification_hint,
                            buildUninstallHint(helper, ctx)
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_function,
                            ctx.getText(R.string.button_clean)
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.tv_function,
                            NotificationIntents.getJunkCleanIntent()
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.rl_notification_head_view,
                            NotificationIntents.getJunkCleanIntent()
                        )
                        4099
                    }

                    "android.intent.action.ACTION_POWER_CONNECTED" -> {
                        notifLayout.setTextViewText(
                            R.id.tv_notification_text,
                            ctx.resources.getString(R.string.battery_saver_title)
                        )
                        notifLayout.setImageViewResource(
                            R.id.iv_icon,
                            R.drawable.notification_icon_charge
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_notification_hint,
                            ctx.getText(R.string.notification_charge_hint)
                        )
                        notifLayout.setTextViewText(
                            R.id.tv_function,
                            ctx.getText(R.string.optimize)
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.tv_function,
                            NotificationIntents.getBatterySaveIntent()
                        )
                        notifLayout.setOnClickPendingIntent(
                            R.id.rl_notification_head_view,
                            NotificationIntents.getBatterySaveIntent()
                        )
                        4100
                    }

                    else -> 0
                }
                // Creates the shared utility on first use so the channel can be ensured before
                // posting.
                if (NotificationUtils.instance == null) {
                    NotificationUtils.instance = NotificationUtils()
                }
                // Channels must exist on Android 8 and later before a notification on them is
                // shown, so this runs on every call.
                NotificationUtils.instance!!.createChannel(ctx, "channel_default")

                var notifBuilder: NotificationCompat.Builder? = null
                // The expanded view decides whether anything is posted: a null result leaves the
                // builder null.
                val remoteViews = helper.buildRemoteViews(data, ctx)
                if (remoteViews != null) {
                    notifBuilder = NotificationCompat.Builder(ctx.applicationContext, "channel_default").apply {
                        setSmallIcon(R.drawable.ic_ninja_head_mono, 0)
                        setCustomHeadsUpContentView(notifLayout)
                        setCustomContentView(notifLayout)
                        setCustomBigContentView(remoteViews)
                        // The body click goes to the no-target broadcast, so only the wired
                        // buttons and header open a screen.
                        setContentIntent(NotificationIntents.emptyBroadcastIntent)
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        // High priority together with the heads-up view lets pre-Android-8 devices
                        // show it as a heads-up banner.
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                    }
                }
                val notifManager = NotificationManagerCompat.from(ctx)
                if (notifBuilder != null) {
                    notifBuilder.build().let { notif ->
                        notif.flags = Notification.FLAG_AUTO_CANCEL
                        notifManager.notify(notifId, notif)
                    }
                }
                // Receives the raw action, which may be null when `data` is null.
                helper.recordNotificationAction(data?.action)
            }
        }
    }
}
