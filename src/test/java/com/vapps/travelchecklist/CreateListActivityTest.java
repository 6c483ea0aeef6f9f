package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ChecklistEntry;

import com.vapps.travelchecklist.activity.CreateListActivity;
import com.vapps.travelchecklist.activity.MyListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreateListActivityTest extends AppTest {

    private CreateListActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void start() {
        db().populateDefaultItems();
        activity = Robolectric.buildActivity(CreateListActivity.class).setup().get();
        recyclerView = (RecyclerView) activity.findViewById(R.id.rvItems);
    }

    private String countText() {
        return ((TextView) activity.findViewById(R.id.tvSelectedCount)).getText().toString();
    }

    private void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void ticksAndSavesNamedList() {
        row(recyclerView, 1).performClick();
        row(recyclerView, 2).performClick();
        row(recyclerView, 17).performClick();
        assertEquals("3 items selected", countText());
        row(recyclerView, 2).performClick();
        assertEquals("2 items selected", countText());

        activity.findViewById(R.id.btnSave).performClick();
        View dialog = dialogView(activity, "name_list_dialog");
        type(dialog, R.id.etNameList, " Beach trip ");
        type(dialog, R.id.etNotes, "Book taxi");
        dialog.findViewById(R.id.tvSaveNotes).performClick();

        ChecklistEntry list = (ChecklistEntry) db().getUserLists().get(0);
        assertEquals("Beach trip", list.getName());
        assertEquals("Book taxi", list.getNotes());
        assertEquals(2, list.getCompletedCount());
        assertTrue(list.getTitle().matches("\\d\\d \\w+ \\d{4} \\d\\d:\\d\\d \\w+"));
        List<ChecklistEntry> categories = db().getUserParentItems(list.getListId());
        assertEquals("Travel preparation", categories.get(0).getName());
        assertEquals("Renew/check passport", categories.get(0).getItems().get(0).getName());
        assertEquals("Documents", categories.get(1).getName());
        assertEquals("Passport", categories.get(1).getItems().get(0).getName());
        assertEquals(MyListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyListNameIsRefused() {
        row(recyclerView, 1).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        View dialog = dialogView(activity, "name_list_dialog");
        type(dialog, R.id.etNameList, "   ");
        dialog.findViewById(R.id.tvSaveNotes).performClick();
        assertEquals("Please enter a name for the list", ShadowToast.getTextOfLatestToast());
        assertNull(db().getUserLists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addsMissingItemUnderNewCategoryKeepingTicks() {
        row(recyclerView, 1).performClick();
        View dialog = openAddItemDialog(activity, 17);
        type(dialog, R.id.etCategoryName, "Gadgets");
        type(dialog, R.id.etItemName, "Drone");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Item added successfully!", ShadowToast.getTextOfLatestToast());
        idle();

        int last = recyclerView.getAdapter().getItemCount() - 1;
        assertEquals("Gadgets", ((TextView) row(recyclerView, last - 1).findViewById(R.id.tvHeaderName)).getText().toString());
        row(recyclerView, last).performClick();
        assertEquals("2 items selected", countText());
        assertEquals(R.drawable.tick_active, shadowOf(((ImageView) row(recyclerView, 1).findViewById(R.id.ivTick)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addItemDialogRefusesEmptyFieldsAndDuplicates() {
        View dialog = openAddItemDialog(activity, 17);
        type(dialog, R.id.etItemName, "Drone");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Please fill the category name", ShadowToast.getTextOfLatestToast());

        selectCategory(dialog, 1);
        type(dialog, R.id.etItemName, " ");
        dialog.findViewById(R.id.btnSaveAddMore).performClick();
        assertEquals("Please fill the item name", ShadowToast.getTextOfLatestToast());

        type(dialog, R.id.etItemName, "Passport");
        dialog.findViewById(R.id.btnSaveAddMore).performClick();
        assertEquals("Item name already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(8, db().getParentItems(false).get(1).getItems().size());

        type(dialog, R.id.etItemName, "Boarding pass");
        dialog.findViewById(R.id.btnSaveAddMore).performClick();
        assertEquals("Item added successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) dialog.findViewById(R.id.etItemName)).getText().toString());
        assertEquals("Boarding pass", db().getParentItems(false).get(1).getItems().get(8).getName());
    }
}
