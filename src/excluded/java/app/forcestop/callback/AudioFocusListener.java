/*
 * Logs every audio-focus change and fires the owning KillTrigger's onTrigger callback once, on the
 * first change whose code appears in KillTrigger.ACTION_CODES.
 */
package app.forcestop.callback;

import android.media.AudioManager;
import android.util.Log;

import kotlin.collections.ArraysKt;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final KillTrigger owner;

    public AudioFocusListener(final KillTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        final KillTrigger trigger = owner;
        Log.w("FSAPP", "onAudioFocusChange(" + focusChange + ")");
        // A code outside ACTION_CODES gives index -1 and is ignored. compareAndSet flips the
        // shared triggered flag only once, so any later matching codes do not run the callback
        // again.
        if (ArraysKt.indexOf(KillTrigger.ACTION_CODES, focusChange) >= 0 && trigger.triggered.compareAndSet(false, true)) {
            trigger.onTrigger.invoke();
        }
    }
}
