/*
 * A RecyclerView adapter that shows a filters row at position 0 and then one row per entry of
 * apps, so each app index is shifted by one. onCreateViewHolder maps the view type code back to a
 * ViewType and inflates either the filter layout or the app item wrapper. onBindViewHolder fills
 * an app row from apps[position - 1] and wires its kill, whitelist, checkbox, click and long-click
 * listeners. The mode field switches how rows look, and selectedPackages drives the checkboxes in
 * mode 1. reloadApps launches a coroutine on the IO dispatcher within the adapter's own coroutine
 * context.
 */
package app.forcestop.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.call.ActionClickListener;

import app.forcestop.ui.widget.view.RunningAppsListItemView;

import bindings.SplashBinding;

import collections.EmptyLists;

import com.cookiedevs.killapps.R;

import app.forcestop.util.CommonUtils;

import concurrency.DispatcherHolder;
import concurrency.ScopedOwner;

import coroutines.CoroutineContext;

import collections.Intrinsics;

import adapters.AppInfoItem;
import adapters.RunningAppClickListener;
import running.ReloadAppsBlock;
import adapters.RunningAppLongClickListener;

import runtime.CoroutineBuilders;
import runtime.UnknownViewTypeException;

import system.SystemApps;

import views.ViewBindings;

import wrappers.AppItemWrapperBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class RunningAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScopedOwner {
    /**
     * Shown by the filter row's switch and passed to ReloadAppsBlock on each reload.
     */
    public boolean includeSystemApps;
    public String query;
    public int count;
    public final CoroutineContext scopeContext;
    /**
     * Starts as the shared empty list. The adapter displays apps, not allApps.
     */
    public List<AppInfoItem> allApps = EmptyLists.INSTANCE;
    /**
     * These are the rows after the filter row. Both getItemCount and onBindViewHolder read this
     * list, so any change to it needs a matching notify call.
     */
    public List<AppInfoItem> apps = new ArrayList<>();
    public List<AppInfoItem> selectedApps = new ArrayList<>();
    /**
     * Package names shown as checked when mode is 1. clearSelection empties this list.
     */
    public List<String> selectedPackages = new ArrayList<>();
    /**
     * Read on every bind. 1 checks rows from selectedPackages, and any nonzero value gives the
     * filter row the edit background.
     */
    public int mode;
    /**
     * May be null. clearSelection checks it before calling onSelectionCleared.
     */
    public RunningAppsListener listener;
    public final List<String> hiddenPackages = new ArrayList<>();
/**
 * Holder for the position-0 row. It binds the include-system-apps container and its switch, and
 * throws at once if the inflated layout lacks either.
 */
public final class FiltersViewHolder extends RecyclerView.ViewHolder {
        public final RunningAppsAdapter adapter;
        public final SplashBinding binding;
        public FiltersViewHolder(View view) {
            super(view);
            this.adapter = RunningAppsAdapter.this;
            // i tracks the id being looked up, so the exception names the first view that is
            // missing.
            int i = R.id.includeSysApps;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.includeSysApps);
            if (constraintLayout != null) {
                i = R.id.switchIncludeSysApps;
                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchIncludeSysApps);
                if (switchCompat != null) {
                    this.binding = new SplashBinding((LinearLayoutCompat) view, constraintLayout, switchCompat);
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }
/**
 * Holder for one app row. Its app field is replaced on each bind, and the click listeners are
 * built around this holder.
 */
public final class AppItemViewHolder extends RecyclerView.ViewHolder {
        public static final int CLASS_INIT = 0;
        public final RunningAppsAdapter adapter;
        public final AppItemWrapperBinding binding;
        public AppInfoItem app;

        public AppItemViewHolder(View view) {
            super(view);
            this.adapter = RunningAppsAdapter.this;
            RunningAppsListItemView runningAppsListItemView = (RunningAppsListItemView) ViewBindings.findChildViewById(view, R.id.wrapped);
            if (runningAppsListItemView != null) {
                this.binding = new AppItemWrapperBinding((LinearLayoutCompat) view, runningAppsListItemView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wrapped)));
            }
        }
    }
    /**
     * getItemViewType returns code. Filters is 0 and AppItem is 1, which matches their ordinals,
     * so onCreateViewHolder can switch on the ordinal.
     */
    public static enum ViewType {
        Filters(0),
        AppItem(1);

        public final int code;

        ViewType(int code) {
            this.code = code;
        }
    }
    public interface RunningAppsListener {
        void onAppClicked(View view, AppInfoItem app);
        boolean isPackageSelected(String pkg);
        void onSelectionCleared();
        void onIncludeSystemAppsChanged(boolean includeSystem);
    }
    /**
     * The context is returned by getCoroutineContext, so coroutines launched from reloadApps run
     * in it.
     */
    public RunningAppsAdapter(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.scopeContext = coroutineContext;
    }
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scopeContext;
    }
    @Override
    public int getItemCount() {
        // One extra item for the filter row. With an empty apps list the count is 1, and only the
        // filters show.
        return this.apps.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the filter row. Every later position is an app item.
        return position == 0 ? ViewType.Filters.code : ViewType.AppItem.code;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewType matchedType = null;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Linear search over the ViewType values. An unknown code leaves matchedType null, which
        // throws NoSuchElementException before the switch.
        for (ViewType type : ViewType.values()) {
            if (type.code == viewType) {
                matchedType = type;
                break;
            }
        }
        if (matchedType == null) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        // Ordinal 0 is Filters and ordinal 1 is AppItem. The default branch is reached only if a
        // constant is added without a case.
        switch (matchedType.ordinal()) {
            case 0:
                View view = inflater.inflate(R.layout.running_apps_list_filters, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new FiltersViewHolder(view);
            case 1:
                View view2 = inflater.inflate(R.layout.running_apps_list_app_item_wrapper, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "view");
                return new AppItemViewHolder(view2);
            default:
                throw new UnknownViewTypeException();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof AppItemViewHolder) {
            AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;
            // Subtract one for the filter row: position 3 binds apps[2].
            AppInfoItem app = this.apps.get(position - 1);
            Intrinsics.checkNotNullParameter(app, "app");
            appItemViewHolder.app = app;
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).setMode(appItemViewHolder.adapter.mode);
            RunningAppsListItemView runningAppsListItemView = (RunningAppsListItemView) appItemViewHolder.binding.wrapped;
            String str = app.label;
            // A null label is shown as empty text rather than failing.
            if (str == null) {
                str = "";
            }
            runningAppsListItemView.setText(str);
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).setSystemApp(SystemApps.isSystemApp(app.wrapped));
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).getButtonKillIt().setOnClickListener(new RunningAppClickListener(appItemViewHolder, 0));
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).setOnClickListener(new ActionClickListener(app));
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).setMode(appItemViewHolder.adapter.mode);
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).setOnLongClickListener(new RunningAppLongClickListener(app, appItemViewHolder));
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).getButtonWhitelistIt().setOnClickListener(new RunningAppClickListener(appItemViewHolder, 1));
            ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).getCheckBox().setOnClickListener(new RunningAppClickListener(appItemViewHolder, 2));
            // Only in mode 1 are the row and its checkbox set from selectedPackages, keyed by
            // package name.
            if (appItemViewHolder.adapter.mode == 1) {
                ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).setChecked(appItemViewHolder.adapter.selectedPackages.contains(app.wrapped.packageName));
                ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).getCheckBox().setChecked(appItemViewHolder.adapter.selectedPackages.contains(app.wrapped.packageName));
            }
            // The icon is looked up by package name through CommonUtils.getAppIcon on every bind.
            AppCompatImageView imageViewIcon = ((RunningAppsListItemView) appItemViewHolder.binding.wrapped).getImageViewIcon();
            CommonUtils commonUtils = CommonUtils.INSTANCE;
            String packageName = app.wrapped.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, "app.wrapped.packageName");
            imageViewIcon.setImageDrawable(commonUtils.getAppIcon(packageName));
            return;
        }
        // Filter row: the container click listener and the switch state are set again on every
        // bind.
        if (holder instanceof FiltersViewHolder) {
            FiltersViewHolder filtersViewHolder = (FiltersViewHolder) holder;
            ((ConstraintLayout) filtersViewHolder.binding.discount).setOnClickListener(new ActionClickListener(filtersViewHolder));
            ((SwitchCompat) filtersViewHolder.binding.includeSysApps).setChecked(filtersViewHolder.adapter.includeSystemApps);
            // Mode 0 uses the normal filter background, and any other mode uses the edit
            // background.
            if (filtersViewHolder.adapter.mode == 0) {
                ((LinearLayoutCompat) filtersViewHolder.binding.sysAppsEntry).setBackgroundResource(R.color.running_apps_list_filter_normal_background_color);
            } else {
                ((LinearLayoutCompat) filtersViewHolder.binding.sysAppsEntry).setBackgroundResource(R.color.running_apps_list_filter_edit_background_color);
            }
        }
    }
    @SuppressLint({"NotifyDataSetChanged"})
    public final void clearSelection() {
        // Mode and selection are reset before notifyDataSetChanged, so rebound rows see mode 0.
        // The listener is told last.
        this.mode = 0;
        this.selectedPackages.clear();
        notifyDataSetChanged();
        RunningAppsListener runningAppsListener = this.listener;
        if (runningAppsListener != null) {
            runningAppsListener.onSelectionCleared();
        }
    }
    public final void reloadApps(Context context, boolean refresh) {
        // includeSystemApps is a primitive, so its value is copied at call time. Toggling it later
        // does not affect a reload already launched.
        CoroutineBuilders.launch(this, DispatcherHolder.IO, 0, new ReloadAppsBlock(context, this, this.includeSystemApps, refresh, null), 2, null);
    }
}
