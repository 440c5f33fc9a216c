package app.forcestop.coroutines;

import app.dialog.PermissionFloatDialog;

/**
 * Negative button of the overlay permission dialog, which only closes it.
 */
public final class DismissOnlyCallback implements PermissionFloatDialog.NegativeListener {
    @Override // app.dialog.PermissionFloatDialog.NegativeListener
    public void onClick(PermissionFloatDialog permissionFloatDialog) {
        permissionFloatDialog.dismiss();
    }
}
