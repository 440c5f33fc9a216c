package mainactions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.forcestop.ui.activity.MainActivity

/** Back from the overlay setting: once overlays are allowed, asks for the phone state next. */
class OverlayResultCallback(
    private val activity: MainActivity,
    private val permissionLauncher: ActivityResultLauncher<String>
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        activity.overlayGranted = Settings.canDrawOverlays(activity)
        if (activity.overlayGranted &&
            activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }
}
