package app.permission

/** Outcome of [PermissionChecker.request]. */
interface PermissionCallback {
    /** [all] is true when every asked permission is granted. */
    fun onPermissionGranted(permissions: List<String>, all: Boolean)

    /** [never] is true when the user chose not to be asked again for one of them. */
    fun onPermissionDenied(permissions: List<String>, never: Boolean) {}
}
