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
import com.vapps.travelchecklist.activity.MyListActivity;

/**
 * Dialog for adding or editing one list's notes. It reads the list id under "userListId" and the
 * current text under "user_notes" from getArguments().
 */
public class NotesDialogFragment extends DialogFragment implements OnClickListener {

    private ActionHelper actionHelper;
    private EditText notesEditText;
    private LinearLayout adContainer;


    @Override
    public void onStart() {
        super.onStart();

        // Adds the banner ad shortly after the dialog is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = getDialog();
                // The task runs 100 ms later, so the dialog may already be closed. The isShowing
                // check keeps the banner from being added to a closed dialog.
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

        View view = inflater.inflate(R.layout.edit_notes_dialog, container, false);
        notesEditText = (EditText) view.findViewById(R.id.etNotes);
        ImageView ivClearNotes = (ImageView) view.findViewById(R.id.ivDelNotes);
        TextView tvCancelText = (TextView) view.findViewById(R.id.tvCancelNotes);
        TextView tvSaveText = (TextView) view.findViewById(R.id.tvSaveNotes);
        TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
        adContainer = (LinearLayout) view.findViewById(R.id.llAdContainer);
        ivClearNotes.setOnClickListener(this);
        tvSaveText.setOnClickListener(this);
        tvCancelText.setOnClickListener(this);

        // Non-empty notes switch the heading to edit mode, prefill the field and toggle the
        // keyboard. Null or empty notes keep the add heading. If getArguments() is null, the heading stays as
        // the layout sets it.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("user_notes"))) {
                tvHeading.setText(getString(R.string.edit_notes));
                notesEditText.setText(getArguments().getString("user_notes"));
                actionHelper.toggleKeyboard(getActivity(), notesEditText);
            } else {
                tvHeading.setText(getString(R.string.add_notes));
            }
        }
        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is the only place actionHelper is assigned, and both onCreateView() and onStart() dereference it.
        actionHelper = ActionHelper.getInstance();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        // Window features must be requested before content is added to the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelNotes:
                notesEditText.setText("");
                break;

            case R.id.tvCancelNotes:
                dismiss();
                break;

            case R.id.tvSaveNotes:
                // Notes are trimmed, so whitespace-only input is saved and reported as an empty
                // string.
                String updatedNotesText = notesEditText.getText().toString().trim();
                TravelDbHelper dbHelper = TravelDbHelper.getInstance(getActivity());
                dbHelper.updateUserNotes(notesEditText.getText().toString().trim(), getArguments().getInt("userListId"));
                // The callback after closing casts getActivity() to MyListActivity. Showing this dialog from
                // any other activity throws ClassCastException.
                dismiss();
                ((MyListActivity) getActivity()).onNotesSaved(updatedNotesText);
                break;

            default:
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
