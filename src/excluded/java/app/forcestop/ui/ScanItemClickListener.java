package app.forcestop.ui;

import android.view.View;

import scan.AppScanInfo;

/**
 * The position is captured when the listener is created, so it is the position at bind time.
 */
public final class ScanItemClickListener implements View.OnClickListener {
   public final AppListAdapter presenter;
   public final AppScanInfo item;
   public final int position;

   public ScanItemClickListener(AppListAdapter appListAdapter, AppScanInfo appScanInfo, int i) {
      this.presenter = appListAdapter;
      this.item = appScanInfo;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      this.presenter.itemClickListener.onScanItemClick(this.item, this.position);
   }
}
