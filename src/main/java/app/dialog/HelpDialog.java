/*
 * Shows a non-cancelable alert whose help message depends on a boolean argument. Showing it also
 * sets a matching shared-preference flag to true.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.vapps.travelchecklist.R;

public class HelpDialog extends androidx.fragment.app.DialogFragment {

    public static HelpDialog newInstance(boolean isShowBelowPlusButtonHelp) {
        HelpDialog dialog = new HelpDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBelowPlusButtonHelp", isShowBelowPlusButtonHelp);
        dialog.setArguments(bundle);
        // Being non-cancelable, the dialog can only be closed with its OK button.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String helpInfo;
        // The argument picks the message and the preference key. Each key only ever moves from
        // false to true, recording that this help was shown.
        if (getArguments().getBoolean("isShowBelowPlusButtonHelp")) {
            helpInfo = getActivity().getString(R.string.just_tap_plus_icon_below);
            if (!PrefUtils.getPrefBoolean(getContext(), "addItemListToast", false)) {
                PrefUtils.putPrefBoolean(getContext(), "addItemListToast", true);
            }
        }else{
            helpInfo = getActivity().getString(R.string.just_tap_plus_icon_top);
            if (!PrefUtils.getPrefBoolean(getContext(), "addMissingItemListToast", false)){
                PrefUtils.putPrefBoolean(getContext(), "addMissingItemListToast", true);
            }
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Help!");
        builder.setMessage(helpInfo);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
