package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseDialogFragment
import com.cookiedevs.killapps.R

/**
 * Asks the user to allow notifications. Like the other Line A dialogs it has no setters: callers
 * assign positiveListener and negativeListener, which are read at click time.
 */
class NotificationPermissionDialog : BaseDialogFragment() {

    interface PositiveListener {
        fun onClick(dialog: NotificationPermissionDialog)
    }

    interface NegativeListener {
        fun onClick(dialog: NotificationPermissionDialog)
    }

    var positiveListener: PositiveListener? = null
    var negativeListener: NegativeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notification_permission_dialog, container, false)
        view.findViewById<View>(R.id.dialog_positive).setOnClickListener { positiveListener?.onClick(this) }
        view.findViewById<View>(R.id.dialog_negative).setOnClickListener { negativeListener?.onClick(this) }
        return view
    }
}
