package com.vapps.travelchecklist;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ChecklistEntry;
import app.dialog.TravelDbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared set-up: every test starts on a new, empty database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void closeDatabase() {
        db().close();
        ReflectionHelpers.setStaticField(TravelDbHelper.class, "instance", null);
    }

    static TravelDbHelper db() {
        return TravelDbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The view of the dialog shown under this tag. */
    static View dialogView(FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Opens AddItemDialog through the screen's plus icon and picks the category at this position. */
    static View openAddItemDialog(FragmentActivity activity, int categoryPosition) {
        shadowOf(activity).clickMenuItem(R.id.action_add_item);
        View dialog = dialogView(activity, "add_item_dialog");
        selectCategory(dialog, categoryPosition);
        return dialog;
    }

    static void selectCategory(View addItemDialog, int position) {
        Spinner spinner = (Spinner) addItemDialog.findViewById(R.id.spinnerCategory);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Lays the list out around the given adapter position and returns that row. */
    static View row(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** The master category at this index, holding its first items with the given packed flags. */
    static ChecklistEntry category(int index, String... packed) {
        ChecklistEntry parent = db().getParentItems(false).get(index);
        List<ChecklistEntry> items = new ArrayList<>(parent.getItems().subList(0, packed.length));
        for (int i = 0; i < packed.length; i++) {
            items.get(i).setDate(packed[i]);
        }
        parent.setItems(items);
        return parent;
    }

    /** Saves a user list of these categories and returns its id. */
    static int saveList(String name, String notes, ChecklistEntry... categories) {
        ChecklistEntry list = new ChecklistEntry();
        list.setName(name);
        list.setNotes(notes);
        list.setTitle("17 Dec 2026 10:00 AM");
        list.setSubItems(Arrays.asList(categories));
        db().saveUserList(list);
        return ((ChecklistEntry) db().getUserLists().get(0)).getListId();
    }
}
