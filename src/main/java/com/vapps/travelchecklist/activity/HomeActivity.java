package com.vapps.travelchecklist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ActionHelper;
import app.dialog.PrefUtils;
import app.dialog.TravelDbHelper;

import com.vapps.travelchecklist.R;

/**
 * Launcher screen: seeds the master items on first start and leads to creating a list or to the
 * saved lists.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TravelDbHelper database = TravelDbHelper.getInstance(this);
        // The master tables are empty only before the first start.
        if (database.getParentItems(false) == null) {
            database.populateDefaultItems();
        }
        ActionHelper.getInstance().updateBannerInterval(this);
        findViewById(R.id.btnCreateList).setOnClickListener(this);
        findViewById(R.id.btnMyList).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCreateList:
                startActivity(new Intent(this, CreateListActivity.class));
                break;

            case R.id.btnMyList:
                startActivity(new Intent(this, MyListActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate_us:
                ActionHelper.getInstance().showRateDialog(this, false);
                return true;

            case R.id.action_more_apps:
                ActionHelper.getInstance().openDeveloperPage(this);
                return true;

            case R.id.action_about:
                ActionHelper.getInstance().showAboutDialog(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Until the user has rated, Back asks first; Later in that dialog finishes this screen.
        if (!PrefUtils.getPrefBoolean(this, "setRatingDone", false)) {
            ActionHelper.getInstance().showRateDialog(this, true);
        } else {
            super.onBackPressed();
        }
    }
}
