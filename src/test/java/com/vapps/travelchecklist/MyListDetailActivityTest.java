/*
 * Robolectric tests of the screen for one saved list, started with the list id, the name and the
 * counts as extras. Its rows are category headers, each followed by that category's items. Taps
 * toggle packing, delete buttons remove items, and both the add-item dialog and the add-more
 * screen insert new items. Each test checks the "Packed x of y" text against the rows stored in
 * the database.
 */
package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ChecklistEntry;

import com.vapps.travelchecklist.activity.AddMoreItemListActivity;
import com.vapps.travelchecklist.activity.MyListDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class MyListDetailActivityTest extends AppTest {

    private int listId;
    private MyListDetailActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void start() {
        db().populateDefaultItems();
        // City holds Passport and Visa in category 1 and Underwear in category 2, all unpacked,
        // which matches the 0 and 3 passed as extras.
        listId = saveList("City", "", category(1, "N", "N"), category(2, "N"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListDetailActivity.class)
                .putExtra("userListId", listId).putExtra("listName", "City")
                .putExtra("packedCount", 0).putExtra("totalCount", 3);
        activity = Robolectric.buildActivity(MyListDetailActivity.class, intent).setup().get();
        recyclerView = (RecyclerView) activity.findViewById(R.id.rvItems);
    }

    private String counts() {
        return ((TextView) activity.findViewById(R.id.tvPackedCount)).getText().toString();
    }

    @Test
    public void packsAndDeletesItems() {
        assertEquals("City", activity.getTitle().toString());
        assertEquals("Packed 0 of 3", counts());
        // Documents: header 0, Passport 1, Visa 2; Clothes: header 3, Underwear 4.
        row(recyclerView, 1).performClick();
        row(recyclerView, 2).performClick();
        assertEquals("Packed 2 of 3", counts());
        // Each tap toggles the item, so a second tap on Visa unpacks it. The stored state reads
        // back through getDate as "Y" or "N".
        row(recyclerView, 2).performClick();
        assertEquals("Packed 1 of 3", counts());
        List<ChecklistEntry> documents = db().getUserParentItems(listId).get(0).getItems();
        assertEquals("Y", documents.get(0).getDate());
        assertEquals("N", documents.get(1).getDate());

        // Deleting the packed Passport lowers both the packed count and the total, and Visa moves
        // up to row 1.
        row(recyclerView, 1).findViewById(R.id.ivDelete).performClick();
        assertEquals("Packed 0 of 2", counts());
        assertEquals("Visa", ((TextView) row(recyclerView, 1).findViewById(R.id.tvItemName)).getText().toString());

        // After that deletion Underwear sits at row 3. Removing the last item of Clothes also
        // removes its header and its stored category, leaving the Documents header and Visa.
        row(recyclerView, 3).findViewById(R.id.ivDelete).performClick();
        assertEquals("Packed 0 of 1", counts());
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        assertEquals(1, db().getUserParentItems(listId).size());
        assertEquals(1, db().countUserChildItems(listId));
    }

    @Test
    public void addsNewItemUnderCategoryThatOnlyAnotherListHolds() {
        // Category 15, named Work, exists only in another list. Adding an item to it here creates
        // it as this list's third category, so Charger lands at row 6, after the Clothes header
        // and Underwear.
        saveList("Office", "", category(15, "N"));
        View dialog = openAddItemDialog(activity, 15);
        ((EditText) dialog.findViewById(R.id.etItemName)).setText("Charger");
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("Packed 0 of 4", counts());
        List<ChecklistEntry> categories = db().getUserParentItems(listId);
        assertEquals("Work", categories.get(2).getName());
        assertEquals("Charger", categories.get(2).getItems().get(0).getName());
        assertEquals("Charger", ((TextView) row(recyclerView, 6).findViewById(R.id.tvItemName)).getText().toString());
    }

    @Test
    public void addsMasterItemNamesThatAnotherListHolds() {
        saveList("Office", "", category(15, "N"));
        View dialog = openAddItemDialog(activity, 15);
        ((EditText) dialog.findViewById(R.id.etItemName)).setText("Work documents");
        // Save and add more keeps the same dialog open for the next name, while Save closes it, so
        // both items go into Work.
        dialog.findViewById(R.id.btnSaveAddMore).performClick();
        ((EditText) dialog.findViewById(R.id.etItemName)).setText("Notebook");
        dialog.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("Packed 0 of 5", counts());
        // Packing Work documents leaves Notebook unpacked.
        row(recyclerView, 6).performClick();
        assertEquals("Packed 1 of 5", counts());
        assertEquals("N", db().getUserParentItems(listId).get(2).getItems().get(1).getDate());
    }

    @Test
    public void addsMoreItemsFromMasterList() {
        activity.findViewById(R.id.btnAddMore).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The add-more screen is built from the intent the detail screen started, so it gets the
        // same extras.
        AddMoreItemListActivity addMore = Robolectric.buildActivity(AddMoreItemListActivity.class, request.intent).setup().get();
        RecyclerView masterItems = (RecyclerView) addMore.findViewById(R.id.rvItems);
        // Travel preparation: header 0, 15 items; Documents without Passport and Visa: header 16.
        assertEquals("Drivers license", ((TextView) row(masterItems, 17).findViewById(R.id.tvItemName)).getText().toString());
        // Taps toggle selection. Drivers license and the first two Travel preparation items get
        // selected, then the second is unselected again, which leaves two.
        row(masterItems, 17).performClick();
        row(masterItems, 1).performClick();
        row(masterItems, 2).performClick();
        row(masterItems, 2).performClick();
        assertEquals("2 items selected", ((TextView) addMore.findViewById(R.id.tvSelectedCount)).getText().toString());
        addMore.findViewById(R.id.btnSave).performClick();
        assertTrue(addMore.isFinishing());

        // Delivering the result reloads the list. Drivers license joins Documents, giving it three
        // items, and the chosen Travel preparation item forms a new third category, so the total
        // becomes 5.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Packed 0 of 5", counts());
        List<ChecklistEntry> categories = db().getUserParentItems(listId);
        assertEquals(3, categories.get(0).getItems().size());
        assertEquals("Renew/check passport", categories.get(2).getItems().get(0).getName());
    }
}
