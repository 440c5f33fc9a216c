/*
 * Collects permissions in a list and, when any are still missing, adds a headless fragment to the
 * activity that asks for them and reports back. The fragment works through a queue: entries
 * granted meanwhile are dropped, overlay and all-files entries open their settings screens, and
 * the other queued runtime entries are asked in one system dialog. Each launcher result just runs
 * the next step. When the queue is empty the fragment removes itself, rechecks the whole list and
 * reports to the callback at most once.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for a set of permissions: `PermissionChecker(context).apply { addPermission(p); request(cb) }`.
 * Runtime permissions go through the system dialog; all-files access and drawing over apps
 * through their settings pages. The outcome goes to the [PermissionCallback].
 */
class PermissionChecker(private val context: Context) {
    /**
     * Keeps insertion order without repeats; the fragment asks in this order and reports granted
     * and denied entries in it too.
     */
    private val permissions = ArrayList<String>()

    fun addPermission(permission: String): PermissionChecker {
        if (permission !in permissions) permissions.add(permission)
        return this
    }

    fun add(permission: String): PermissionChecker = addPermission(permission)

    /** Sets the callback and asks at once. */
    fun setListener(callback: PermissionCallback) = request(callback)

    fun request(callback: PermissionCallback) {
        // Only the still-missing entries decide whether to ask; when none are missing the callback
        // gets the whole list at once, with no UI.
        val missing = permissions.filter { !isGranted(context, it) }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(permissions.toList(), true)
            return
        }
        val activity = context as? FragmentActivity
        // Fragment transactions need a FragmentActivity whose state is not yet saved; otherwise
        // every missing entry is reported denied with never=false and nothing is asked.
        if (activity == null || activity.supportFragmentManager.isStateSaved) {
            callback.onPermissionDenied(missing, false)
            return
        }
        val fragment = RequestFragment()
        // Gets a copy of the whole list, not just the missing part, so finish can report the
        // granted ones too; onCreate works out the missing ones again.
        fragment.permissions = permissions.toList()
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitNow()
    }

    /** Headless fragment that asks for the missing permissions one kind after the other. */
    class RequestFragment : Fragment() {
        var permissions: List<String> = emptyList()
        var callback: PermissionCallback? = null
        private val pending = ArrayDeque<String>()

        /**
         * Both launchers are registered in field initializers, before the fragment is created, as
         * the Activity Result API requires; each result only calls askNext.
         */
        private val runtimeLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { askNext() }
        private val settingsLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { askNext() }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) {
                // recreated by the system without its request: nothing to report to
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            val ctx = requireContext()
            pending.addAll(permissions.filter { !isGranted(ctx, it) })
            askNext()
        }

        private fun askNext() {
            val ctx = context ?: return
            // Drops entries granted since they were queued: below Android 11, with
            // [WRITE_EXTERNAL_STORAGE, MANAGE_EXTERNAL_STORAGE], granting the first in its dialog
            // makes the second count as granted, so it is skipped.
            while (pending.isNotEmpty() && isGranted(ctx, pending.first())) pending.removeFirst()
            val next = pending.removeFirstOrNull()
            when {
                next == null -> finish()
                // Checked before the SPECIAL case: below Android 11 all-files access is asked as
                // WRITE_EXTERNAL_STORAGE, the permission isGranted tests for it there.
                next == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
                    runtimeLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                next in SPECIAL -> {
                    val action = if (next == Manifest.permission.SYSTEM_ALERT_WINDOW) {
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    } else {
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    }
                    // If the settings screen cannot be launched, the entry is passed over and
                    // finish reports it denied.
                    try {
                        settingsLauncher.launch(Intent(action, Uri.parse("package:" + ctx.packageName)))
                    } catch (e: Exception) {
                        askNext()
                    }
                }
                else -> {
                    // the remaining runtime permissions are asked for together
                    val runtime = (listOf(next) + pending.filter { it !in SPECIAL })
                    // For [CAMERA, SYSTEM_ALERT_WINDOW, RECORD_AUDIO] the first round asks CAMERA
                    // and RECORD_AUDIO in one dialog and leaves only the overlay entry queued.
                    pending.removeAll(runtime)
                    runtimeLauncher.launch(runtime.toTypedArray())
                }
            }
        }

        private fun finish() {
            val ctx = requireContext()
            // Judges by the current grant state, not by what the launchers returned.
            val granted = permissions.filter { isGranted(ctx, it) }
            val denied = permissions - granted.toSet()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            val cb = callback ?: return
            // Cleared before reporting, so a later finish on this fragment reports nothing.
            callback = null
            // A partial grant calls both methods, granted first with all=false.
            if (granted.isNotEmpty()) cb.onPermissionGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                // never holds if any denied runtime entry has no rationale to show; settings-page
                // entries are left out of that test.
                val never = denied.any { it !in SPECIAL && !shouldShowRequestPermissionRationale(it) }
                cb.onPermissionDenied(denied, never)
            }
        }

        companion object {
            const val TAG = "permission_checker"
        }
    }

    companion object {
        /**
         * Granted on a settings screen rather than in the runtime dialog; all-files access goes
         * there only from Android 11.
         */
        private val SPECIAL = setOf(
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean = when (permission) {
            Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(context)
            Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean = isGranted(context, permission)

        /** False for a null context. */
        @JvmStatic
        fun checkSelfPermission(context: Context?, permission: String): Boolean =
            context != null && isGranted(context, permission)
    }
}
