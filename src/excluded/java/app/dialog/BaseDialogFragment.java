package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager fragmentManager, String str) {
        // When Q() on the manager is true, the call returns without showing anything.
        if (fragmentManager.Q()) {
            return;
        }
        super.show(fragmentManager, str);
    }
}
