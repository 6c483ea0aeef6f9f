/*
 * Shows an app-update prompt whose message and force flag come from the arguments. The "later"
 * option is hidden when the update is forced. The "update" option opens the app page through
 * ActionHelper and then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.vapps.travelchecklist.R;

public class UpdateDialog extends androidx.fragment.app.DialogFragment {
    private String updateMessage = "";
    /**
     * Both fields are filled in onCreateDialog, which a DialogFragment runs before onCreateView,
     * so the view sees the argument values.
     */
    private boolean forceUpdate = false;

    public static UpdateDialog newInstance(boolean forceUpdate, String message) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAppForceUpdate", forceUpdate);
        bundle.putString("updateMsg", message);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_update_dialog, container, false);
        TextView textView = view.findViewById(R.id.tvAppUpdateMsg);
        TextView dismissDialog = view.findViewById(R.id.tvLater);
        textView.setText(updateMessage);

        // A forced update hides "later", and with setCancelable(false) the update button is then
        // the only way out.
        if (forceUpdate) {
            dismissDialog.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tvLater).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        view.findViewById(R.id.tvUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app page and then dismisses, even for a forced update.
                ActionHelper.getInstance().openAppPage(getActivity());
                dismiss();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: an empty message and no forced update.
        if (bundle != null) {
            forceUpdate = bundle.getBoolean("isAppForceUpdate");
            updateMessage = bundle.getString("updateMsg");
        }

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
