package app.dialog

/**
 * The base of the Kotlin dialogs: the same role as BaseDialogFragment, the base of their Java twins
 * (a DialogFragment whose show() does nothing once the manager's state is saved, and which closes
 * at once when the system re-creates it).
 */
typealias AccessibilityDialog = BaseDialogFragment
