package com.vapps.travelchecklist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.adapter.AddMoreItemAdapter;
import app.dialog.ChecklistEntry;
import app.dialog.TravelDbHelper;

import com.vapps.travelchecklist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The master items that a saved list does not hold yet; the ticked ones are added to it.
 */
public class AddMoreItemListActivity extends AppCompatActivity {

    private TravelDbHelper database;
    private List<ChecklistEntry> items;
    private TextView selectedCountView;
    private int selectedCount;
    private int userListId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_items);
        database = TravelDbHelper.getInstance(this);
        userListId = getIntent().getIntExtra("userListId", 0);
        selectedCountView = (TextView) findViewById(R.id.tvSelectedCount);
        items = database.getParentItemsExcluding(listItemIds());
        if (items == null) {
            items = new ArrayList<>();
        }
        AddMoreItemAdapter adapter = new AddMoreItemAdapter(this);
        adapter.setItems(items);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChecklistEntry tree = new ChecklistEntry();
                tree.setSubItems(CreateListActivity.checkedTree(items));
                database.saveItemTree(tree, userListId);
                finish();
            }
        });
    }

    /**
     * The master ids of the list's items, comma-separated.
     */
    private String listItemIds() {
        StringBuilder ids = new StringBuilder();
        List<ChecklistEntry> parents = database.getUserParentItems(userListId);
        if (parents != null) {
            for (ChecklistEntry parent : parents) {
                for (ChecklistEntry item : parent.getItems()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(item.getTotalItems());
                }
            }
        }
        return ids.toString();
    }

    public void onSelectionChanged(boolean isChecked) {
        selectedCount += isChecked ? 1 : -1;
        selectedCountView.setText(getString(R.string.selected_count, selectedCount));
    }
}
