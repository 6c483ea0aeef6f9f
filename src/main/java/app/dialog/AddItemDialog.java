/*
 * Shows a dialog for adding an item to a user list, either under an existing category or under a
 * new category typed by the user. onCreate loads the categories and appends a placeholder entry.
 * onCreateView wires the spinner and the save buttons. The spinner listener keeps
 * selectedCategoryId and selectedCategoryName in step with the choice. saveItem validates the
 * input, writes through TravelDbHelper and counts each success, and onDismiss passes that count to
 * the host activity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.checklist.adapter.CategoryAdapter;

import com.vapps.travelchecklist.R;
import com.vapps.travelchecklist.activity.CreateListActivity;
import com.vapps.travelchecklist.activity.MyListDetailActivity;

import java.util.List;

public class AddItemDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Parent items from the database, with the placeholder always appended last so the spinner can
     * detect it by position.
     */
    private List<ChecklistEntry> categories;
    private TravelDbHelper database;
    private CategoryAdapter categoryAdapter;
    private Spinner categorySpinner;
    private EditText itemNameInput;
    private EditText categoryNameInput;
    /**
     * A value of -1 means no existing category is chosen; it stays -1 while the new-category
     * placeholder is selected.
     */
    private long selectedCategoryId = -1;
    private String selectedCategoryName = "";
    /**
     * Counts only successful inserts over every "save and add more" round, so the host activity
     * hears the total once, on dismiss.
     */
    private int addedCount;

    public AddItemDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = TravelDbHelper.getInstance(getActivity());

        // This runs before onCreateView, so the adapter is ready when the spinner is wired there.
        categories = database.getParentItems(true);

        ChecklistEntry newCategoryPlaceHolder = new ChecklistEntry();
        newCategoryPlaceHolder.setName("TAP HERE FOR NEW CATEGORY >>>");
        categories.add(newCategoryPlaceHolder);

        // The adapter shares the same list object, so spinner positions index straight into
        // categories.
        categoryAdapter = new CategoryAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_item_dialog, container, false);
        categorySpinner = (Spinner) view.findViewById(R.id.spinnerCategory);
        categoryNameInput = (EditText) view.findViewById(R.id.etCategoryName);
        itemNameInput = (EditText) view.findViewById(R.id.etItemName);

        view.findViewById(R.id.btnSave).setOnClickListener(this);
        view.findViewById(R.id.btnSaveAddMore).setOnClickListener(this);

        categorySpinner.setAdapter(categoryAdapter);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last entry is the placeholder for entering a new category
                if (position == categories.size() - 1) {
                    categoryNameInput.setVisibility(View.VISIBLE);
                    categoryNameInput.requestFocus();
                    // selectedCategoryName keeps its old value here; saveItem overwrites it with
                    // the typed name while the input is visible. For example, with 3 stored
                    // categories the size is 4, so position 3 lands here.
                    selectedCategoryId = -1;
                } else {
                    categoryNameInput.setText("");
                    categoryNameInput.setVisibility(View.GONE);
                    // The entry's getPosition value is what gets passed to the database as the
                    // category id.
                    selectedCategoryId = categories.get(position).getPosition();
                    selectedCategoryName = categories.get(position).getName();
                    ActionHelper.getInstance().toggleKeyboard(getActivity(), itemNameInput);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    private void saveItem(boolean isSaveAddMore) {
        if (validateInput()) {
            // Callers must set arguments on the dialog; getInt returns 0 when "userListId" is
            // absent.
            int userListId = getArguments().getInt("userListId");

            // A visible category input means the placeholder is selected, so the typed name
            // becomes the new category's name.
            if (categoryNameInput.getVisibility() == View.VISIBLE) {
                selectedCategoryName = categoryNameInput.getText().toString().trim();
            }

            // A false result is reported to the user as a duplicate item name.
            boolean isok = TravelDbHelper.getInstance(getActivity()).addItemToUserList(itemNameInput.getText().toString(),
                    selectedCategoryId,
                    selectedCategoryName,
                    userListId);

            if(isok) {
                addedCount++;
               ActionHelper.getInstance().showToast(getActivity(), "Item added successfully!", Toast.LENGTH_SHORT);
            }else{
                ActionHelper.getInstance().showToast(getActivity(), "Item name already exist", Toast.LENGTH_LONG);
            }

            // Add-more keeps the dialog and the chosen category, clearing only the item name; a
            // failed insert still dismisses on plain save.
            if (isSaveAddMore) {
                itemNameInput.setText("");
            } else {
                dismiss();
            }
        }
    }

    /**
     * The category name is checked only while its input is visible; both checks trim, so
     * whitespace-only text fails.
     */
    private boolean validateInput() {
        if (categoryNameInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(categoryNameInput.getText().toString().trim())) {
                ActionHelper.getInstance().showToast(getActivity(), "Please fill the category name", Toast.LENGTH_SHORT);
                return false;
            }
        }

        if (TextUtils.isEmpty(itemNameInput.getText().toString().trim())) {
            ActionHelper.getInstance().showToast(getActivity(), "Please fill the item name", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        boolean isSaveAddMore = false;
        switch (v.getId()) {
            // There is no break here on purpose: it sets the flag and falls through into the same
            // saveItem call as btnSave.
            case R.id.btnSaveAddMore:
                isSaveAddMore = true;
            case R.id.btnSave:
                saveItem(isSaveAddMore);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The count goes to whichever of the two known host activities is attached, and only when
        // at least one item was saved.
        if (getActivity() instanceof MyListDetailActivity) {
            if (addedCount > 0) {
                ((MyListDetailActivity) getActivity()).onItemsAdded(addedCount);
            }
        } else if (getActivity() instanceof CreateListActivity) {
            if (addedCount > 0) {
                ((CreateListActivity) getActivity()).onItemsAdded(addedCount);
            }
        }
    }
}
