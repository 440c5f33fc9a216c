/*
 * Radio button whose button tint comes either from styled attributes or from a list built out of
 * theme colors. The constructor reads the tint and a flag from the overlay-wrapped context, and
 * onAttachedToWindow applies theme colors only if the flag is set and no tint exists yet. The
 * theme tint list is built once and cached in tintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cookiedevs.killapps.R;
import com.google.android.material.internal.ThemeEnforcement;

import app.attrs.StyleableAttrs;
import app.color.ThemeColors;
import app.resources.StyledResources;
import app.theme.ThemeOverlay;

public class MaterialRadioButton extends AppCompatRadioButton {
    public static final int[][] checkedStates =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                ThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);

        // Re-read from the view so the attribute lookup below sees the overlay-wrapped context
        // passed to super, not the caller's original one.
        context = getContext();

        // Index 0 holds the button tint, index 1 the "use material theme colors" flag.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, StyleableAttrs.materialRadioButton,
                R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (a.hasValue(0)) {
            setButtonTintList(StyledResources.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // The typed array is released here, so it must not be read after this line.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A tint set from XML in the constructor leaves the button tint non-null, so that tint
        // wins over the theme colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null rather than restoring any tint read from XML.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int colorControlActivated = ThemeColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeColors.getColor(this, R.attr.colorSurface);

            // Each color pairs with the checkedStates row of the same index: enabled and checked
            // uses colorControlActivated at 1.0, enabled and unchecked uses colorOnSurface at
            // 0.54, and both disabled rows use colorOnSurface at 0.38, each passed with
            // colorSurface to ThemeColors.layer.
            int[] colors = new int[checkedStates.length];
            colors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1.0F);
            colors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54F);
            colors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38F);
            tintList = new ColorStateList(checkedStates, colors);
        }
        return tintList;
    }
}
