/*
 * Robolectric tests drive HomeActivity through its two buttons, its options menu, the back key and
 * the update prompt. They check which activity or URI each action starts, which dialog it shows
 * and whether the activity finishes. Each test begins from a fresh activity built by start().
 */
package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dialog.DialogConstants;
import app.dialog.PrefUtils;
import app.dialog.UpdateDialog;

import com.vapps.travelchecklist.activity.CreateListActivity;
import com.vapps.travelchecklist.activity.HomeActivity;
import com.vapps.travelchecklist.activity.MyListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and menu exist
     * before a test clicks them.
     */
    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startSeedsMasterItemsAndOffersScreensAndMenu() {
        HomeActivity home = start();
        // Starting the home screen alone is expected to seed 17 master categories; the one at
        // index 1 has Passport as its first item.
        assertEquals(17, db().getParentItems(false).size());
        assertEquals("Passport", db().getParentItems(false).get(1).getItems().get(0).getName());
        assertEquals(6, DialogConstants.bannerInterval);

        home.findViewById(R.id.btnCreateList).performClick();
        assertEquals(CreateListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnMyList).performClick();
        assertEquals(MyListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // clickMenuItem runs the menu handler; the intent it starts carries a store search URI
        // instead of a component.
        shadowOf(home).clickMenuItem(R.id.action_more_apps);
        assertEquals("market://search?q=pub:Example Publisher", shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(home).clickMenuItem(R.id.action_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.tvOk).performClick();
        assertFalse(about.isShowing());

        shadowOf(home).clickMenuItem(R.id.action_rate_us);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Later only dismisses the rating dialog opened from the menu, so the activity stays open,
        // unlike the same button after a back press.
        rate.findViewById(R.id.tvLater).performClick();
        assertFalse(rate.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksForRatingUntilRated() {
        HomeActivity home = start();
        // While no rating is recorded, back shows the rating dialog instead of finishing, and
        // Later then finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLater).performClick();
        assertTrue(home.isFinishing());

        home = start();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRate).performClick();
        // Rate stores setRatingDone and opens the app's store page without finishing. The next
        // back press then finishes at once and shows no new dialog, which the unchanged latest
        // dialog confirms.
        assertTrue(PrefUtils.getPrefBoolean(home, "setRatingDone", false));
        assertEquals("market://details?id=com.vapps.travelchecklist", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        Dialog shown = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updatePromptOpensAppPageAndOnlyOptionalOneHasLater() {
        HomeActivity home = start();
        // false gives the optional prompt with a Later button. show only commits a fragment
        // transaction, so idle() runs before the dialog is looked up.
        UpdateDialog.newInstance(false, "Version 2 is out").show(home.getSupportFragmentManager(), "update");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2 is out", ((TextView) dialog.findViewById(R.id.tvAppUpdateMsg)).getText().toString());
        dialog.findViewById(R.id.tvLater).performClick();
        idle();
        assertFalse(dialog.isShowing());

        UpdateDialog.newInstance(true, "Update now").show(home.getSupportFragmentManager(), "update");
        idle();
        dialog = ShadowDialog.getLatestDialog();
        // With true the Later button is gone, and Update both opens the store page and dismisses
        // the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvLater).getVisibility());
        dialog.findViewById(R.id.tvUpdate).performClick();
        idle();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.vapps.travelchecklist", page.getDataString());
        assertFalse(dialog.isShowing());
    }
}
