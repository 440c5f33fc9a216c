/*
 * Helpers for ripple colors and view state sets. One replaces a null ripple color with transparent
 * and logs a warning about a transparent default on some platform levels. The other tests whether
 * a state set is both enabled and interactive.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class RippleUtils {

    public static final String TAG = RippleUtils.class.getSimpleName();
    /**
     * State set used to read the color shown while the view is enabled and pressed.
     */
    public static final int[] ENABLED_PRESSED_STATE_SET = {
            android.R.attr.state_enabled, android.R.attr.state_pressed
    };

    public static ColorStateList sanitizeRippleColor(ColorStateList color) {
        if (color != null) {
            // Only API 22 through 27 log the warning, for example when the default alpha is 0 but
            // the pressed alpha is 128; the color itself is returned unchanged on every level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (Color.alpha(color.getDefaultColor()) == 0
                        && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
                    Log.w(TAG,
                            "Use a non-transparent color for the default color as it will be used to finish"
                                    + " ripple animations.");
                }
            }
            return color;
        }

        // A null color becomes a single transparent color, so callers always get a non-null list.
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * For example, {state_enabled, state_pressed} gives true, {state_pressed} alone gives false,
     * and an empty array gives false; a null array throws in the loop.
     */
    public static boolean hasInteractiveState(int[] stateSet) {
        boolean hasEnabledState = false, hasInteractiveState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                hasInteractiveState = true;
            }
        }
        return hasEnabledState && hasInteractiveState;
    }
}
