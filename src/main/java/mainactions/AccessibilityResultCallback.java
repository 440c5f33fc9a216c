package mainactions;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Back from the accessibility settings. Nothing to do here: MainActivity.onStop has already opened
 * the guide, and the next kill checks the service again.
 */
public final class AccessibilityResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final AccessibilityResultCallback INSTANCE = new AccessibilityResultCallback();

    private AccessibilityResultCallback() {
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
