package com.vapps.travelchecklist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.adapter.MyListAdapter;
import app.dialog.TravelDbHelper;

import com.vapps.travelchecklist.R;

import java.util.List;

/**
 * The saved lists, newest first. The rows open, share, delete or edit the notes of a list.
 */
public class MyListActivity extends AppCompatActivity {

    private MyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        adapter = new MyListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvMyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadItems();
    }

    public void loadItems() {
        List<Object> lists = TravelDbHelper.getInstance(this).getUserLists();
        adapter.setLists(lists);
        adapter.notifyDataSetChanged();
        findViewById(R.id.tvNoList).setVisibility(lists == null ? View.VISIBLE : View.GONE);
    }

    public void onNotesSaved(String notes) {
        adapter.updateSelectedNotes(notes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the list detail, where items may have been packed, added or deleted.
        if (requestCode == 101) {
            loadItems();
        }
    }
}
