/*
 * Sends a click on a whitelist row to its view holder, with the mode chosen at construction
 * deciding which holder method runs.
 */
package app.forcestop.ui;

import android.view.View;

import app.forcestop.ui.widget.WhitelistAppsListRecyclerViewAdapter;

public final class ActionClickListener implements View.OnClickListener {
   public final int mode;
   public final WhitelistAppsListRecyclerViewAdapter.AppInfoViewHolder owner;

   public ActionClickListener(WhitelistAppsListRecyclerViewAdapter.AppInfoViewHolder viewHolder, int mode) {
      this.mode = mode;
      this.owner = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      // Modes 0 and 1 call onItemClick. Mode 2 and any other value call onActionClick.
      switch (this.mode) {
         case 0: {
            this.owner.onItemClick();
            return;
         }
         case 1: {
            this.owner.onItemClick();
            return;
         }
         case 2: {
            this.owner.onActionClick();
            return;
         }
         default: {
            this.owner.onActionClick();
            return;
         }
      }
   }
}
