/*
 * Produces, off the caller's thread, the list of installed applications that remain after several
 * exclusion rules are applied. loadAsync starts LoadOp in a coroutine scope built from the
 * caller's context and returns a Deferred that completes with the list. LoadOp merges a resource
 * array of package names with extraExcludedPackages, reads the installed applications, and can
 * replace them with the apps that declare a MAIN activity. Each filter class then returns true for
 * an app that must be dropped. The filters read the flags and lists stored on the
 * ApplicationListing that created them.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.savedstate.ResultKt;

import apps.AppInfoUtils;

import collections.Callback;
import collections.Intrinsics;
import collections.Lambda;

import collectionutils.ArrayUtils;
import collectionutils.CollectionUtils;
import collectionutils.EmptyList;
import collectionutils.IterableUtils;
import collectionutils.ListUtils;

import common.MapUtils;

import concurrent.CoroutineScope;
import concurrent.Deferred;

import core.Builders;
import core.Unit;

import coroutineimpl.ContinuationImpl;
import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import coroutines.Continuation;

import dialog.SupplementaryDialog;

import functions.Function1;
import functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import scope.ScopeContexts;

import sequences.Sequences;

public final class ApplicationListing {
    public final Context context;
    public final boolean showSystemApps;
    public final boolean includeUnlisted;
    public final List<String> excludedPackages;
    public final List<String> extraExcludedPackages;

    /**
     * Of the parameters, only the context, the two flags and the two lists are stored; the lists
     * are kept by reference, so excludedPackages is read when filtering runs, not when the object
     * is built.
     */
    public ApplicationListing(Context context, boolean showSystemApps, boolean includeUnlisted, boolean unusedOption, boolean unusedOption2, List excludedPackages, List extraExcludedPackages, Callback callback) {
        this.context = context;
        this.showSystemApps = showSystemApps;
        this.includeUnlisted = includeUnlisted;
        this.excludedPackages = excludedPackages;
        this.extraExcludedPackages = extraExcludedPackages;
    }

    /**
     * Assumes the continuation is a ContinuationImpl, because its context supplies the scope; the
     * returned Deferred fails if LoadOp throws.
     */
    public final Object loadAsync(Continuation<? super Deferred<? extends List<? extends ApplicationInfo>>> continuation) {
        return Builders.async(ScopeContexts.createScope(((ContinuationImpl) continuation).getContext()), null, 0, new LoadOp(null), 3, null);
    }

    /**
     * Coroutine body for loadAsync; all the work happens in one invokeSuspend call with no
     * suspension points.
     */
    @DebugMetadata(c = "com.galvozo.forcestop.sdk.components.ApplicationListing$loadAsync$2$1", f = "ApplicationListing.kt", l = {}, m = "invokeSuspend")
    final class LoadOp extends SuspendLambda implements Function2 {
        public LoadOp(Continuation<? super LoadOp> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadOp((Continuation) continuation);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            Continuation continuation = (Continuation) obj2;
            // Ignores the receiver scope and runs a fresh LoadOp bound to the given continuation.
            return new LoadOp(continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            try {
                // If the resumed result carries a failure, it is thrown before any work starts.
                ResultKt.throwOnFailure(result);
                String string = ApplicationListing.this.context.getPackageName();
                String[] stringArray = ApplicationListing.this.context.getResources().getStringArray(com.cookiedevs.killapps.R.array.fssdk_package_names_always_exclude);
                Intrinsics.checkNotNullExpressionValue(stringArray, "appContext.resources\n   \u2026age_names_always_exclude)");
                List<String> extraExclusion = ApplicationListing.this.extraExcludedPackages;
                Intrinsics.checkNotNullParameter(stringArray, "<this>");
                Intrinsics.checkNotNullParameter(extraExclusion, "other");
                Intrinsics.checkNotNullParameter(stringArray, "<this>");
                // The ordered set removes duplicates while keeping first-seen order, e.g. array
                // {a, b} plus extras {b, c} gives [a, b, c].
                LinkedHashSet linkedHashSet = new LinkedHashSet<>(MapUtils.mapCapacity(stringArray.length));
                ArrayUtils.toCollection(stringArray, linkedHashSet);
                CollectionUtils.addAll(linkedHashSet, extraExclusion);
                List alwaysExclude = ListUtils.toList(linkedHashSet);
                PackageManager packageManager = ApplicationListing.this.context.getPackageManager();

                ApplicationListing listing = ApplicationListing.this;
                Context context = listing.context;
                Objects.requireNonNull(listing);
                // Passing 0 requests no extra metadata; only packageName and flags are used later.
                List installedApps = context.getPackageManager().getInstalledApplications(0);
                Intrinsics.checkNotNullExpressionValue(installedApps, "context.packageManager.getInstalledApplications(0)");
                // When needsQuery reports true for the full list, a list is built from
                // MAIN-activity resolution instead and is checked again.
                if (SupplementaryDialog.needsQuery(installedApps, context, null, 2)) {
                    // Rebuild the list from the apps that declare a MAIN activity
                    PackageManager packageManager2 = context.getPackageManager();
                    Iterable mainIntent = packageManager2.queryIntentActivities(new Intent("android.intent.action.MAIN"), 0);
                    Intrinsics.checkNotNullExpressionValue(mainIntent, "pkgMgr.queryIntentActivi\u2026t(Intent.ACTION_MAIN), 0)");
                    ArrayList arrayList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(mainIntent, 10));
                    for (ResolveInfo resolveInfo : (Iterable<ResolveInfo>) mainIntent) {
                        // A package with several MAIN activities is added once per activity, so
                        // duplicates can pass through; a NameNotFoundException here ends up in the
                        // catch below and fails the Deferred.
                        arrayList.add(packageManager2.getApplicationInfo(resolveInfo.activityInfo.packageName, 0));
                    }
                    // If the rebuilt list still needs a query, an empty list is returned rather
                    // than falling back to the first list.
                    if (!SupplementaryDialog.needsQuery(arrayList, context, null, 2)) {
                        installedApps = arrayList;
                    } else {
                        installedApps = EmptyList.INSTANCE;
                    }
                }

                // The predicates run in the order written, so the package manager launch-intent
                // lookup is the last check for each app; toList forces the whole chain before
                // returning.
                return Sequences.toList(Sequences.filterNot(Sequences.filterNot(Sequences.filterNot(Sequences.filterNot(Sequences.filterNot(Sequences.filterNot(ListUtils.asSequence(installedApps),
                        new AlwaysExcludedFilter(alwaysExclude)), new ExcludedPackageFilter(ApplicationListing.this)), new SystemAppFilter(ApplicationListing.this)), new StoppedAppFilter(ApplicationListing.this)),
                        new OwnPackageFilter(ApplicationListing.this, string)), new NoLaunchIntentFilter(ApplicationListing.this, packageManager)));
            } catch (Throwable thrown) {
                // The throw on the call result is never reached; rethrow itself throws the
                // original Throwable, checked ones included, unchanged.
                throw rethrow(thrown);
            }
        }

        // The unchecked cast to T is erased, so the compiler accepts throwing any Throwable
        // without declaring it.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Drops apps named in the merged always-exclude list; contains is a linear scan of that list.
     */
    public static final class AlwaysExcludedFilter extends Lambda implements Function1 {
        public final List<String> alwaysExclude;

        public AlwaysExcludedFilter(List<String> alwaysExclude) {
            super(1);
            this.alwaysExclude = alwaysExclude;
        }

        @Override
        public Object invoke(Object obj) {
            ApplicationInfo app = (ApplicationInfo) obj;
            Intrinsics.checkNotNullParameter(app, "it");
            return alwaysExclude.contains(app.packageName);
        }
    }

    public static final class ExcludedPackageFilter extends Lambda implements Function1 {
        public final ApplicationListing listing;

        public ExcludedPackageFilter(ApplicationListing listing) {
            super(1);
            this.listing = listing;
        }

        @Override
        public Object invoke(Object obj) {
            ApplicationInfo app = (ApplicationInfo) obj;
            Intrinsics.checkNotNullParameter(app, "it");
            // Reads excludedPackages through the listing at call time, so it sees the list's
            // contents at that moment.
            return listing.excludedPackages.contains(app.packageName);
        }
    }

    public static final class SystemAppFilter extends Lambda implements Function1 {
        public final ApplicationListing listing;

        public SystemAppFilter(ApplicationListing listing) {
            super(1);
            this.listing = listing;
        }

        @Override
        public Object invoke(Object obj) {
            ApplicationInfo app = (ApplicationInfo) obj;
            Intrinsics.checkNotNullParameter(app, "it");
            // When includeUnlisted is true nothing is dropped here; otherwise each app that
            // AppInfoUtils.isSystemApp reports is dropped.
            return !listing.includeUnlisted && AppInfoUtils.isSystemApp(app);
        }
    }

    public static final class StoppedAppFilter extends Lambda implements Function1 {
        public final ApplicationListing listing;

        public StoppedAppFilter(ApplicationListing listing) {
            super(1);
            this.listing = listing;
        }

        @Override
        public Object invoke(Object obj) {
            ApplicationInfo app = (ApplicationInfo) obj;
            Intrinsics.checkNotNullParameter(app, "it");
            // With showSystemApps true this predicate always returns false and keeps every app.
            boolean showSystem = listing.showSystemApps;
            boolean result = false;
            if (!showSystem) {
                Intrinsics.checkNotNullParameter(app, "<this>");
                // Stopped apps, and from API 24 on suspended apps as well
                int flag = Build.VERSION.SDK_INT >= 24 ? 1075838976 : 2097152;
                // An app is dropped if any bit of the mask is set in its flags, not only when
                // every bit is set.
                if ((app.flags & flag) != 0) {
                    result = true;
                }
            }
            return result;
        }
    }

    public static final class OwnPackageFilter extends Lambda implements Function1 {
        public final ApplicationListing listing;
        public final String ownPackage;

        public OwnPackageFilter(ApplicationListing listing, String ownPackage) {
            super(1);
            this.listing = listing;
            this.ownPackage = ownPackage;
        }

        @Override
        public Object invoke(Object obj) {
            ApplicationInfo app = (ApplicationInfo) obj;
            Intrinsics.checkNotNullParameter(app, "it");
            Objects.requireNonNull(listing);
            // Compares against the package name captured when LoadOp began, so this app never
            // appears in its own list.
            return Intrinsics.areEqual(app.packageName, ownPackage);
        }
    }

    public static final class NoLaunchIntentFilter extends Lambda implements Function1 {
        public final ApplicationListing listing;
        public final PackageManager packageManager;

        public NoLaunchIntentFilter(ApplicationListing listing, PackageManager packageManager) {
            super(1);
            this.listing = listing;
            this.packageManager = packageManager;
        }

        @Override
        public Object invoke(Object obj) {
            ApplicationInfo app = (ApplicationInfo) obj;
            Intrinsics.checkNotNullParameter(app, "it");
            Objects.requireNonNull(listing);
            PackageManager pm = packageManager;
            Intrinsics.checkNotNullExpressionValue(pm, "packageManager");
            Intrinsics.checkNotNullParameter(app, "<this>");
            Intrinsics.checkNotNullParameter(pm, "packageManager");
            // Apps with no launchable entry point are dropped.
            return pm.getLaunchIntentForPackage(app.packageName) == null;
        }
    }
}
