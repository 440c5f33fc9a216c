package app.forcestop.coroutines;

import app.dialog.PermissionFloatRequestDialog;

/**
 * Negative button handler for the float permission request dialog that just dismisses it and
 * requests nothing.
 */
public final class DismissOnlyCallback implements PermissionFloatRequestDialog.OnNegativeClickListener {
    @Override // app.dialog.PermissionFloatRequestDialog.OnNegativeClickListener
    public void onClick(PermissionFloatRequestDialog permissionFloatDialog) {
        permissionFloatDialog.dismiss();
    }
}
