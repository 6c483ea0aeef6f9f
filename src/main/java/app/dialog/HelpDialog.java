package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.vapps.travelchecklist.R;

public class HelpDialog extends a.h.a.c_2 {

    /**
     * The flag is stored under the same key that is read when the dialog is built, so both strings
     * must match.
     */
    public static HelpDialog newInstance(boolean isShowBelowPlusButtonHelp) {
        HelpDialog dialog = new HelpDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBelowPlusButtonHelp", isShowBelowPlusButtonHelp);
        dialog.m(bundle);
        dialog.h(false);
        return dialog;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        String helpInfo;
        // Each branch picks its own help text and sets its own preference flag to true, so showing
        // either help records that it has been seen.
        if (q().getBoolean("isShowBelowPlusButtonHelp")) {
            helpInfo = l().getString(R.string.just_tap_plus_icon_below);
            if (!PrefUtils.getPrefBoolean(s(), "addItemListToast", false)) {
                PrefUtils.putPrefBoolean(s(), "addItemListToast", true);
            }
        }else{
            helpInfo = l().getString(R.string.just_tap_plus_icon_top);
            if (!PrefUtils.getPrefBoolean(s(), "addMissingItemListToast", false)){
                PrefUtils.putPrefBoolean(s(), "addMissingItemListToast", true);
            }
        }

        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(l());
        builder.b("Help!");
        builder.a(helpInfo);
        builder.a("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.a();
    }
}
