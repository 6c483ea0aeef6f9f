/*
 * Robolectric tests of the saved-lists screen. Each test starts from seeded master items and two
 * saved lists: Beach fully packed, and City partly packed with notes. The tests check the row
 * texts and counts, opening the detail screen and the refresh after it returns, note editing,
 * sharing as text and deleting. Both the setup and the checks go through db(), so every assertion
 * compares the screen with the stored rows.
 */
package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ChecklistEntry;

import com.vapps.travelchecklist.activity.MyListActivity;
import com.vapps.travelchecklist.activity.MyListDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;

public class MyListActivityTest extends AppTest {

    private int beachId;
    private int cityId;
    private MyListActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void start() {
        db().populateDefaultItems();
        // Beach has both items packed. City has one of two items packed in category 1 and one
        // unpacked item in category 2, which gives the counts 3 and 1 asserted below.
        beachId = saveList("Beach", "", category(1, "Y", "Y"));
        cityId = saveList("City", "Umbrella", category(1, "Y", "N"), category(2, "N"));
        // The activity is built only after both lists are saved, so its first load shows them.
        activity = Robolectric.buildActivity(MyListActivity.class).setup().get();
        recyclerView = (RecyclerView) activity.findViewById(R.id.rvMyList);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsListsWithCountsAndOpensDetail() {
        // City, saved second, is expected at row 0. Its notes are prefixed, and with 1 of 3 items
        // packed the all-packed label stays hidden.
        View city = row(recyclerView, 0);
        assertEquals("City", text(city, R.id.tvItemName));
        assertEquals("17 Dec 2026 10:00 AM", text(city, R.id.tvDate));
        assertEquals("Notes: Umbrella", text(city, R.id.tvNotes));
        assertEquals("3", text(city, R.id.tvTotalItem));
        assertEquals("1", text(city, R.id.tvPackedItems));
        assertEquals(View.GONE, city.findViewById(R.id.tvAllItemPacked).getVisibility());
        View beach = row(recyclerView, 1);
        // Beach has empty notes, so a hint shows in their place. All its items are packed, so the
        // label shows and the row gets the green background.
        assertEquals("Tap on the blue icon to add notes", text(beach, R.id.tvNotes));
        assertEquals(View.VISIBLE, beach.findViewById(R.id.tvAllItemPacked).getVisibility());
        assertEquals(R.drawable.my_list_item_bg_green, ((ShadowDrawable) shadowOf(beach.findViewById(R.id.rlMyList).getBackground())).getCreatedFromResId());

        // Tapping a row starts the detail screen for a result with request code 101, passing the
        // list id, the name and both counts as extras.
        city.findViewById(R.id.rlMyList).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);
        assertEquals(MyListDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(cityId, opened.intent.getIntExtra("userListId", 0));
        assertEquals("City", opened.intent.getStringExtra("listName"));
        assertEquals(1, opened.intent.getIntExtra("packedCount", 0));
        assertEquals(3, opened.intent.getIntExtra("totalCount", 0));

        // Visa is packed directly in the database; setDate("Y") is what holds an entry's packed
        // state. Delivering even a cancelled result is expected to reload the rows, so City's
        // packed count goes from 1 to 2.
        ChecklistEntry item = db().getUserParentItems(cityId).get(0).getItems().get(1);
        item.setDate("Y");
        db().updateChildPacked(item, cityId);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("2", text(row(recyclerView, 0), R.id.tvPackedItems));
    }

    @Test
    public void editsNotes() {
        // Row 0 is City, and its notes dialog opens filled with the stored notes.
        row(recyclerView, 0).findViewById(R.id.ivEditNotes).performClick();
        View dialog = dialogView(activity, "notes_dialog");
        assertEquals("Edit notes", text(dialog, R.id.tvHeading));
        EditText notes = (EditText) dialog.findViewById(R.id.etNotes);
        assertEquals("Umbrella", notes.getText().toString());
        // Leading and trailing spaces are expected to be trimmed both in storage and in the row
        // text.
        notes.setText(" Umbrella, boots ");
        dialog.findViewById(R.id.tvSaveNotes).performClick();
        assertEquals("Umbrella, boots", ((ChecklistEntry) db().getUserLists().get(0)).getNotes());
        assertEquals("Notes: Umbrella, boots", text(row(recyclerView, 0), R.id.tvNotes));
    }

    @Test
    public void sharesListAsText() {
        // A text/plain ACTION_SEND target is registered so the share intent resolves. The activity
        // starts a chooser that carries the share intent in EXTRA_INTENT.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.mail";
        app.activityInfo.name = "Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        row(recyclerView, 0).findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text numbers each category, puts a dash before each item and ends with the
        // notes.
        assertEquals("Checklist Name: City\n\nItems are below:\n\n(1) Documents\n\n- Passport\n- Visa\n\n(2) Clothes\n\n- Underwear\n\nNotes:\nUmbrella",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deletesListsAfterConfirming() {
        // Row 1 is Beach. Confirming removes the list with its categories and items, and the
        // empty-list message stays hidden while City remains.
        row(recyclerView, 1).findViewById(R.id.ivDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, db().getUserLists().size());
        assertNull(db().getUserParentItems(beachId));
        assertEquals(0, db().countUserChildItems(beachId));
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoList).getVisibility());

        row(recyclerView, 0).findViewById(R.id.ivDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Once the last list is deleted, getUserLists returns null rather than an empty list, and
        // the empty-list message shows.
        assertNull(db().getUserLists());
        assertTrue(activity.findViewById(R.id.tvNoList).isShown());
    }
}
