/*
 * Dialog that asks for a new list's name and optional notes and hands them to the hosting
 * CreateListActivity. onCreateDialog fetches the shared ActionHelper and strips the window title
 * and background. onCreateView then inflates the layout and wires save, cancel and two clear
 * buttons, and when the dialog shows it focuses the name field and toggles the keyboard. Each
 * onStart posts a task that, 100 ms later, puts a fresh banner ad into adContainer if the dialog
 * is still showing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import com.google.android.gms.ads.AdSize;
import com.vapps.travelchecklist.R;
import com.vapps.travelchecklist.activity.CreateListActivity;

public class NameListDialogFragment extends DialogFragment {

    private ActionHelper actionHelper;
    /**
     * Set in onCreateView, which runs before onStart, so the delayed task finds it assigned; it
     * holds at most one banner at a time.
     */
    private LinearLayout adContainer;


    @Override
    public void onStart() {
        super.onStart();

        // Adds the banner ad shortly after the dialog is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = getDialog();
                // If the dialog is dismissed within the 100 ms delay, getDialog() is null or not
                // showing, so no ad is built.
                if (dialog != null && dialog.isShowing()) {
                    // onStart runs again each time the app returns, so the old banner goes first.
                    adContainer.removeAllViews();
                    adContainer.addView(actionHelper.createBannerAd(dialog.getContext(), AdSize.BANNER));
                }
            }
        }, 100);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.name_list_dialog, container, false);
        final EditText etListName = (EditText) view.findViewById(R.id.etNameList);
        final EditText etListNotes = (EditText) view.findViewById(R.id.etNotes);
        ImageView ivClearName = (ImageView) view.findViewById(R.id.ivDelText);
        ImageView ivClearNotes = (ImageView) view.findViewById(R.id.ivDelNotes);
        TextView tvCancelText = (TextView) view.findViewById(R.id.tvCancelNotes);
        TextView tvSaveText = (TextView) view.findViewById(R.id.tvSaveNotes);
        adContainer = (LinearLayout) view.findViewById(R.id.llAdContainer);

        tvSaveText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming sends a name of only spaces, such as "  ", down the empty branch, which
                // keeps the dialog open and calls onEmptyListName.
                String listText = etListName.getText().toString().trim();
                if (!TextUtils.isEmpty(listText)) {
                    ((CreateListActivity) getActivity()).onListNameEntered(listText, etListNotes.getText().toString().trim());
                    // The keyboard is hidden before dismiss(), while etListName is still attached
                    // and has a window token.
                    actionHelper.hideKeyboard(getActivity(), etListName);
                    dismiss();
                } else {
                    ((CreateListActivity) getActivity()).onEmptyListName();
                }
            }
        });

        tvCancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.hideKeyboard(getActivity(), etListName);
                dismiss();
            }
        });

        ivClearName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etListName.setText("");
            }
        });

        ivClearNotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etListNotes.setText("");
            }
        });

        // getDialog() is already set here because DialogFragment creates the dialog before
        // onCreateView. Focus is taken first so that the toggled keyboard targets the name field.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                etListName.requestFocus();
                actionHelper.toggleKeyboard(getActivity(), etListName);
            }
        });
        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is the only place actionHelper is assigned, and both onCreateView() and onStart() use it.
        actionHelper = ActionHelper.getInstance();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        // requestFeature must run before the dialog gets its content view, which DialogFragment
        // sets only after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
