/*
 * Syncs network time, then enables uploads on the shared storage helper; it throws
 * IllegalStateException if the helper is not set yet.
 */
package sdk.tracking;

import app.util2.NetworkTimeSync;

import storage2.StorageHelper;

public final class FlushTask implements Runnable {
	public static final FlushTask INSTANCE = new FlushTask();

	public final void run() {
		NetworkTimeSync.getInstance().syncTime();
		StorageHelper storageHelper = StorageHelper.instance;
		if (storageHelper != null) {
			storageHelper.setUploadEnabled(true);
		} else {
			throw new IllegalStateException("Call ZalmeVioSDK.init first".toString());
		}
	}
}
