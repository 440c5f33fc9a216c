/*
 * Static helpers whose only shared state is the dataWrapEnabled switch read by buildSuccessJson.
 * They cover argument and ad-session checks, JSON result strings, audio header packets with
 * native-order timing values, elevation bookkeeping for ShapeBackgroundDrawable, settings intents,
 * resource closing, and glue for view tags and view-model creation extras. The private rethrow
 * exists for closeWithException, to throw any caught Throwable unchanged.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.o0_2;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.state.ResourceIds;
import app.state.SavedStateRegistryOwner;

import j0.ResultKt;

import k0.ViewCompat;
import k0.ViewPropertyAnimatorCompat;

import ka.ShapeBackgroundDrawable;

import kc.IntentUtils;
import kc.VersionUtils;

import n4.ErrorCodeException;

import nc.Logger;
import nc.SessionTimer;

import nf.Modality;

import ye.Intrinsics;

public class CommonUtils {
    public static boolean isFinalClass(nf.ClassDescriptor descriptor) {
        return descriptor.getModality() == Modality.FINAL && descriptor.getKind() != nf.ClassKind.ENUM_CLASS;
    }

    /**
     * Returns the header, then the delay read from bytes 10-11 at 48 kHz and a fixed 80 ms value,
     * both in nanoseconds as native-order longs.
     */
    public static List<byte[]> buildAudioPackets(byte[] binary) {
        // Bytes 10 and 11 form an unsigned 16-bit little-endian count, byte 11 high; the array
        // must hold at least 12 bytes or indexing throws.
        int rate = ((binary[11] & 0xFF) << 8) | (binary[10] & 0xFF);
        // The count is widened to long before multiplying, so even 65535 cannot overflow; for
        // example 312 gives 312 * 1000000000 / 48000 = 6500000 ns, or 6.5 ms.
        long ts = rate * 1000000000L / 48000;
        List<byte[]> packets = new ArrayList<>(3);
        packets.add(binary);
        packets.add(longToNativeBytes(ts));
        packets.add(longToNativeBytes(1000000000L * 4 / 50));
        return packets;
    }

    /**
     * Packs the value into eight bytes in the device's byte order, lowest byte first on
     * little-endian devices.
     */
    public static byte[] longToNativeBytes(long l) {
        return ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(l).array();
    }

    /**
     * With no target, null or empty names yield null, one name returns the mapped entry directly
     * (null if absent), and several names are gathered into a new g9.Analytics. With a target,
     * each named entry is added to it and the target is returned; names missing from the map pass
     * null to add.
     */
    public static g9.Analytics resolveFilters(g9.Analytics targetFilter, String[] filterNames, Map<String, g9.Analytics> allFilters) {
        if (targetFilter == null) {
            if (filterNames != null) {
                if (filterNames.length == 1) {
                    return allFilters.get(filterNames[0]);
                } else if (filterNames.length > 1) {
                    targetFilter = new g9.Analytics();
                    for (String filterName : filterNames) {
                        targetFilter.add(allFilters.get(filterName));
                    }
                    return targetFilter;
                }
            }
        } else {
            if (filterNames != null) {
                if (filterNames.length == 1) {
                    targetFilter.add(allFilters.get(filterNames[0]));
                    return targetFilter;
                } else if (filterNames.length > 1) {
                    for (String filterName : filterNames) {
                        targetFilter.add(allFilters.get(filterName));
                    }
                }
            }
        }
        return targetFilter;
    }

    public static void requireNonNull(Object object, String errorMessage) {
        if (object == null)
            throw new IllegalArgumentException(errorMessage);
    }

    public static void requireNotEmpty(String value, String errorMessage) {
        if (TextUtils.isEmpty(value))
            throw new IllegalArgumentException(errorMessage);
    }

    public static boolean dataWrapEnabled;

    public static String buildSuccessJson(String data) {
        if (TextUtils.isEmpty(data))
            return "{\"code\":1}";
        // With wrapping on, data {"a":2} gives {"code":1,"__data":{"a":2},"a":2}; with it off, or
        // for a two-character payload such as {}, only the __data field follows code. With
        // wrapping on, data shorter than two characters throws here.
        String p = dataWrapEnabled ? data.substring(1, data.length() - 1) : "";
        String additional = !p.isEmpty() ? ("," + p + "}") : "}";
        return "{\"code\":1,\"__data\":" + data + additional;
    }

    public static String buildErrorJson(Throwable t) {
        // Only ErrorCodeException supplies its own code; any other Throwable, and null, produce
        // {"code":0}.
        return "{\"code\":" + (t instanceof ErrorCodeException ? ((ErrorCodeException) t).code : 0) + "}";
    }

    public static int clamp(int measuredWidth, int min, int max) {
        return measuredWidth < min ? min : (measuredWidth > max ? max : measuredWidth);
    }

    /**
     * The value is stored as the drawable's elevation, and updateZ runs only when it changes;
     * backgrounds that are not ShapeBackgroundDrawable are left alone.
     */
    public static void setBackgroundAlpha(View itemView, float backAlpha) {
        if (itemView.getBackground() instanceof ShapeBackgroundDrawable) {
            ShapeBackgroundDrawable background = (ShapeBackgroundDrawable) itemView.getBackground();
            if (background.state.elevation != backAlpha) {
                background.state.elevation = backAlpha;
                background.updateZ();
            }
        }
    }

    public static void updateParentOffset(View itemView, ShapeBackgroundDrawable drawable) {
        // Only drawables with an enabled elevation overlay track the parent offset; otherwise
        // nothing is read or written.
        boolean topParent = drawable.state.elevationOverlay != null && drawable.state.elevationOverlay.enabled;
        if (topParent) {
            float parentOffset = 0f;
            ViewParent parent_ = itemView.getParent();

            // Sums the elevation of every ancestor view.
            while (parent_ instanceof View) {
                View parent = (View) parent_;
                WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewCompat.animatorMap;
                parentOffset += ViewCompat.Api21Impl.getElevation(parent);
                // The loop ends at the first parent that is not a View, including null at the top
                // of the hierarchy.
                parent_ = parent_.getParent();
            }
            if (drawable.state.parentElevation != parentOffset) {
                drawable.state.parentElevation = parentOffset;
                drawable.updateZ();
            }
        }
    }

    public static String getSystemProperty(String propName) {
        try {
            // Any failure, such as the class or method being absent or the call throwing, returns
            // null; invoke ignores the receiver for a static method, so passing the Class object
            // has no effect.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(c, propName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws unless the session has been started and is not yet finished.
     */
    public static void checkSessionStarted(Logger neutronContext) {
        // The started check comes first, so a session that was never started reports that even if
        // it is also marked finished.
        if (!neutronContext.started)
            throw new IllegalStateException("AdSession is not started");
        if (neutronContext.finished)
            throw new IllegalStateException("AdSession is finished");
    }

    /**
     * Throws if the session has already finished.
     */
    public static void checkSessionNotFinished(Logger neutronContext) {
        if (neutronContext.finished)
            throw new IllegalStateException("AdSession is finished");
    }

    /**
     * Throws unless the session's context type is native.
     */
    public static void checkImpressionAllowed(Logger session) {
        boolean isNative = SessionTimer.NATIVE == session.context.contextType;
        if (!isNative)
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A null closeable is ignored. Without a cause, a close failure propagates; with one, it is
     * attached to the cause as suppressed and swallowed so the cause stays the primary failure.
     * Anything caught is rethrown unchanged through rethrow.
     */
    public static final void closeWithException(Closeable $this$closeWithException, Throwable cause) {
        try {
            if ($this$closeWithException != null) {
                if (cause == null)
                    $this$closeWithException.close();
                else {
                    try {
                        $this$closeWithException.close();
                    } catch (Throwable closeException) {
                        ResultKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable abnormalException) {
            rethrow(abnormalException);
        }
    }

    public static final void closeQuietly(AutoCloseable $this$closeQuietly) {
        if ($this$closeQuietly == null)
            return;
        try {
            $this$closeQuietly.close();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Compare two {@link Comparable} objects, no matter they are null or not.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends Comparable<?>> int compareNullable(T t, T other) {
        // Null sorts before any non-null value, and the same reference, including two nulls,
        // counts as equal; other pairs go to compareTo and throw ClassCastException when the types
        // are incompatible.
        if (t == other) {
            return 0;
        } else if (t == null) {
            return -1;
        } else if (other == null) {
            return 1;
        }
        return ((Comparable<Object>) t).compareTo(other);
    }

    public static Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageUri = getPackageUri(context);
        intent.setData(packageUri);
        return intent;
    }

    public static Uri getPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    public static Intent createAllFilesAccessIntent(Context context) {
        Intent intent = null;
        // The all-files-access settings screen exists only from Android 11 (R); on earlier
        // versions intent stays null.
        if (VersionUtils.isAtLeastR()) {
            intent = new Intent(
                    "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            Uri uri = getPackageUri(context);
            intent.setData(uri);
        }
        // Falls back to the app-details screen when no intent was built or
        // IntentUtils.isResolvable rejects it, so a non-null intent is always returned.
        if (intent == null || !IntentUtils.isResolvable(context, intent)) {
            intent = createAppSettingsIntent(context);
        }
        return intent;
    }

    public static androidx.databinding.a_2 createBindingAdapter(int i) {
        // Only i equal to 1 yields AlternateAdapter; 0 and every other value, such as 2 or -1, get
        // StandardAdapter.
        if (i != 0 && i == 1) {
            return new ka.AlternateAdapter();
        }
        return new ka.StandardAdapter();
    }

    public static void setSavedStateRegistryOwner(final View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The owner is kept as a view tag under a fixed resource id, replacing any owner set
        // before; passing null clears it.
        view.setTag(ResourceIds.view_tree_saved_state_registry_owner, owner);
    }

    public static ka.DefaultAdapter createDefaultAdapter() {
        return new ka.DefaultAdapter(0);
    }

    public static final y0.CreationExtras getDefaultCreationExtras(o0_2 owner) {
        y0.CreationExtras defaultExtras;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            defaultExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultExtras, "{\n        owner.defaultV\u2026ModelCreationExtras\n    }");
        } else {
            defaultExtras = y0.CreationExtras.Empty.INSTANCE;
        }
        return defaultExtras;
    }

    /**
     * The cast to the type parameter is erased, so the Throwable is thrown as is, checked or not,
     * without being declared or wrapped; nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
