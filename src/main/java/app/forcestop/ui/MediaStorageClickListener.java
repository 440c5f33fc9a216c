/*
 * Passes the bound media item to the adapter's item-click callback when a big-files row is tapped.
 */
package app.forcestop.ui;

import android.view.View;

import app.mediastorage.MediaStorageInfo;

public final class MediaStorageClickListener implements View.OnClickListener {
   public final int mode;
   public final BigFilesAdapter owner;
   public final MediaStorageInfo mediaStorageInfo;

   public MediaStorageClickListener(BigFilesAdapter bigFilesAdapter, MediaStorageInfo mediaStorageInfo, int mode) {
      this.mode = mode;
      this.owner = bigFilesAdapter;
      this.mediaStorageInfo = mediaStorageInfo;
   }

   @Override
   public final void onClick(View view) {
      // Every mode, 0 or any other, calls the same callback with the same item.
      switch (this.mode) {
         case 0:
            this.owner.getOnItemClick().invoke(this.mediaStorageInfo);
            return;
         default:
            this.owner.getOnItemClick().invoke(this.mediaStorageInfo);
            return;
      }
   }
}
