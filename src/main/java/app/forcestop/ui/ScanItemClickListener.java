/*
 * Passes the tapped scan result and its position, both fixed at construction, to the adapter's
 * listener.
 */
package app.forcestop.ui;

import android.view.View;

import scandata.AppInfo;

public final class ScanItemClickListener implements View.OnClickListener {
   public final ViralAppsAdapter presenter;
   public final AppInfo item;
   public final int position;

   public ScanItemClickListener(ViralAppsAdapter appListAdapter, AppInfo appScanInfo, int position) {
      this.presenter = appListAdapter;
      this.item = appScanInfo;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.presenter.getListener().onItemClick(this.item, this.position);
   }
}
