package com.vapps.travelchecklist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.adapter.CreateListAdapter;
import app.dialog.ActionHelper;
import app.dialog.ChecklistEntry;
import app.dialog.HelpDialog;
import app.dialog.PrefUtils;
import app.dialog.TravelDbHelper;

import com.vapps.travelchecklist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the master categories and their items; the ticked ones are saved as a new user list.
 */
public class CreateListActivity extends AppCompatActivity {

    private TravelDbHelper database;
    private CreateListAdapter adapter;
    private List<ChecklistEntry> items;
    private TextView selectedCountView;
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_items);
        database = TravelDbHelper.getInstance(this);
        adapter = new CreateListAdapter(this);
        selectedCountView = (TextView) findViewById(R.id.tvSelectedCount);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadItems();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHelper.getInstance().showNameListDialog(CreateListActivity.this);
            }
        });
        if (!PrefUtils.getPrefBoolean(this, "addMissingItemListToast", false)) {
            HelpDialog.newInstance(false).show(getSupportFragmentManager(), "help_dialog");
        }
    }

    /**
     * Reads the master items again, ticking those the user has already ticked.
     */
    private void loadItems() {
        items = database.getParentItems(false);
        for (ChecklistEntry parent : items) {
            for (ChecklistEntry item : parent.getItems()) {
                if (adapter.getCheckedStates().containsKey(item.getTotalItems())) {
                    item.setChecked(true);
                    ActionHelper.getInstance().setItemChecked(parent, true);
                }
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void onSelectionChanged(boolean isChecked) {
        selectedCount += isChecked ? 1 : -1;
        selectedCountView.setText(getString(R.string.selected_count, selectedCount));
    }

    /**
     * Called by AddItemDialog once it closes with new items in the master list.
     */
    public void onItemsAdded(int addedCount) {
        loadItems();
    }

    public void onListNameEntered(String name, String notes) {
        ChecklistEntry userList = new ChecklistEntry();
        userList.setName(name);
        userList.setNotes(notes);
        userList.setTitle(ActionHelper.getInstance().getCurrentDate());
        userList.setSubItems(checkedTree(items));
        database.saveUserList(userList);
        startActivity(new Intent(this, MyListActivity.class));
        finish();
    }

    public void onEmptyListName() {
        ActionHelper.getInstance().showToast(this, getString(R.string.enter_list_name), Toast.LENGTH_SHORT);
    }

    /**
     * Returns the categories that have ticked items, each holding only its ticked items.
     */
    static List<ChecklistEntry> checkedTree(List<ChecklistEntry> parents) {
        List<ChecklistEntry> tree = new ArrayList<>();
        for (ChecklistEntry parent : parents) {
            // remainingCount counts the ticked items of the category.
            if (parent.getRemainingCount() > 0) {
                List<ChecklistEntry> checkedItems = new ArrayList<>();
                for (ChecklistEntry item : parent.getItems()) {
                    if (item.isChecked()) {
                        checkedItems.add(item);
                    }
                }
                ChecklistEntry category = new ChecklistEntry();
                category.setPosition(parent.getPosition());
                category.setName(parent.getName());
                category.setItems(checkedItems);
                tree.add(category);
            }
        }
        return tree;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_item) {
            // 0 is no user list: the item goes to the master list only.
            ActionHelper.getInstance().showAddItemDialog(0, this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
