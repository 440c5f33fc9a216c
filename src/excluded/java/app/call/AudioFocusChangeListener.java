/*
 * Forwards audio focus changes to a CallAudioController and runs its onFocusLost callback when the
 * change code is listed in ignoredCodes.
 */
package app.call;

import android.media.AudioManager;
import android.util.Log;

import arrays.ArraySearch;

import java.util.Objects;

public final class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

    public final CallAudioController controller;

    public AudioFocusChangeListener(CallAudioController callAudioController) {
        this.controller = callAudioController;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        CallAudioController callAudioController = this.controller;
        Objects.requireNonNull(callAudioController);
        Log.w("FSAPP", "onAudioFocusChange(" + focusChange + ")");
        int[] codes = CallAudioController.ignoredCodes;
        // compareAndSet lets only the first matching change fire onFocusLost. Later matches are
        // skipped until focusRequested is set back to false.
        if (ArraySearch.indexOf(codes, focusChange) >= 0 && callAudioController.focusRequested.compareAndSet(false, true)) {
            callAudioController.onFocusLost.invoke();
        }
    }
}
