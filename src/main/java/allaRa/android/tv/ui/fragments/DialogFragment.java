/*
 * Adds helpers to the AndroidX dialog fragment for checking whether its dialog is showing and
 * setting its window gravity.
 */
package allaRa.android.tv.ui.fragments;

public class DialogFragment extends androidx.fragment.app.DialogFragment
{
    public boolean isDialogShowing() {
        // Returns false before a dialog exists.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setDialogGravity(int gravity)
    {
        getDialog().getWindow().setGravity(gravity);
    }
}
