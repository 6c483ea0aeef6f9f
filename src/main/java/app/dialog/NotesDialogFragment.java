package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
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

import a.h.a.c_2;
import com.google.android.gms.ads.e;
import com.vapps.travelchecklist.R;
import com.vapps.travelchecklist.activity.MyListActivity;

/**
 * Dialog for adding or editing one list's notes. It reads the list id under "userListId" and the
 * current text under "user_notes" from q().
 */
public class NotesDialogFragment extends c_2 implements OnClickListener {

    private ActionHelper actionHelper;
    private EditText notesEditText;
    private LinearLayout adContainer;


    @Override
    public void V() {
        super.V();

        // Adds the banner ad shortly after the dialog is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = k0();
                // The task runs 100 ms later, so the dialog may already be closed. The isShowing
                // check keeps the banner from being added to a closed dialog.
                if (dialog != null && dialog.isShowing()) {
                    adContainer.addView(actionHelper.createBannerAd(dialog.getContext(), e.e));
                }
            }
        }, 100);
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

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
        // keyboard. Null or empty notes keep the add heading. If q() is null, the heading stays as
        // the layout sets it.
        if (q() != null) {
            if (!TextUtils.isEmpty(q().getString("user_notes"))) {
                tvHeading.setText(a(R.string.edit_notes));
                notesEditText.setText(q().getString("user_notes"));
                actionHelper.getInstance().toggleKeyboard(l(), notesEditText);
            } else {
                tvHeading.setText(a(R.string.add_notes));
            }
        }
        return view;
    }


    @Override
    public Dialog n(Bundle savedInstanceState) {
        // This is the only place actionHelper is assigned, and both a() and V() dereference it.
        actionHelper = ActionHelper.getInstance();
        Dialog dialog = super.n(savedInstanceState);
        dialog.setCancelable(true);
        // Window features must be requested before content is added to the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelNotes:
                notesEditText.setText("");
                break;

            case R.id.tvCancelNotes:
                j0();
                break;

            case R.id.tvSaveNotes:
                // Notes are trimmed, so whitespace-only input is saved and reported as an empty
                // string.
                String updatedNotesText = notesEditText.getText().toString().trim();
                TravelDbHelper dbHelper = TravelDbHelper.getInstance(l());
                dbHelper.updateUserNotes(notesEditText.getText().toString().trim(), q().getInt("userListId"));
                // The callback after closing casts l() to MyListActivity. Showing this dialog from
                // any other activity throws ClassCastException.
                j0();
                ((MyListActivity) l()).onNotesSaved(updatedNotesText);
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
