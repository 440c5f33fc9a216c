/*
 * Holds a MAX native ad for the shared controller and counts it as loaded once nativeAd is set;
 * load runs loadAction, which has to be assigned first, and release clears autoReload.
 */
package com.zalmevio.combo.max;

import com.applovin.mediation.MaxAd;
import com.zalmevio.combo.base.BaseMaxAdapterAd;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MaxAdapterNative
        extends BaseMaxAdapterAd {

    public MaxAd nativeAd;
    public Function0<Unit> loadAction;
    public boolean autoReload;

    @Override
    public boolean isLoaded() {
        return nativeAd != null;
    }

    @Override
    public void setPlacement(String str) {
        if (isLoaded()) {
            throw null;
        }
    }

    @Override
    public void release() {
        autoReload = false;
    }

    @Override
    public void load() {
        Function0<Unit> function0 = loadAction;
        if (function0 == null) {
            // An unassigned loadAction raises Kotlin's uninitialized-property exception, named
            // "loadAd", before invoke is reached.
            Intrinsics.throwUninitializedPropertyAccessException("loadAd");
        }
        function0.invoke();
    }

    protected MaxAdapterNative() {
        super(null, null);
    }
}
