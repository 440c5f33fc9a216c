/*
 * Matches callbacks by comparing the UUID strings returned by getUuid, so two callback objects
 * count as the same when those strings are equal, even if they are different binder proxies.
 */
package com.galvozo.forcestop.sdk.components.service;

import com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAppCallback;

import collections.Intrinsics;

import java.util.function.Predicate;

public final class CallbackUuidPredicate implements Predicate {

  public final IForceStopAppCallback callback;

  public CallbackUuidPredicate(final IForceStopAppCallback callback) {
    this.callback = callback;
  }

  @Override
  public final boolean test(Object obj) {
    // Any argument that is not an IForceStopAppCallback fails here with a ClassCastException.
    IForceStopAppCallback other = (IForceStopAppCallback) obj;
    int defaultFlags = ForceStopAccessibilityDelegateService.defaultFlags;
    Intrinsics.checkNotNullParameter(this.callback, "$callback");
    Intrinsics.checkNotNullParameter(other, "it");
    // For a Proxy, each getUuid call is a blocking binder round trip, so one test can cost up to
    // two.
    return Intrinsics.areEqual(other.getUuid(), callback.getUuid());
  }
}
