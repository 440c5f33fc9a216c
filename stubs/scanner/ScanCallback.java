// Stand-in for the cloud app-scanning SDK's scan callback; ScanRunnable calls it on the main thread.
package scanner;

import java.util.List;

import scandata.AppInfo;

public abstract class ScanCallback {
    public abstract void onScanStart();

    /** progress counts the apps done so far (1..maxProgress); result is null when an app could not be read. */
    public abstract void onScanProgressChanged(int progress, int maxProgress, AppInfo result);

    public abstract void onScanSuccess(List<AppInfo> list);

    public abstract void onScanError(int errorCode, String errorMessage);

    public abstract void onScanCanceled();
}
