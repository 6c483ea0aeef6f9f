package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.vapps.travelchecklist.activity.CreateListActivity;
import com.vapps.travelchecklist.activity.MyListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class BannerTest extends AppTest {

    private static ViewGroup ads(View view) {
        return (ViewGroup) view.findViewById(R.id.llAdContainer);
    }

    @Test
    public void bannersShowInSectionHeadersAndNameDialog() {
        db().populateDefaultItems();
        ActivityController<CreateListActivity> controller = Robolectric.buildActivity(CreateListActivity.class).setup();
        CreateListActivity activity = controller.get();
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvItems);
        ViewGroup first = ads(row(recyclerView, 0));
        assertTrue(first.isShown());
        assertTrue(first.getChildAt(0) instanceof AdView);
        // Documents, the second section, shows none.
        assertEquals(View.GONE, ads(row(recyclerView, 16)).getVisibility());

        activity.findViewById(R.id.btnSave).performClick();
        ViewGroup dialogAds = ads(dialogView(activity, "name_list_dialog"));
        assertEquals(0, dialogAds.getChildCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(dialogAds.getChildAt(0) instanceof AdView);
        assertOneBannerAfterLeavingAndReturning(controller, dialogAds);
    }

    @Test
    public void notesDialogShowsOneBanner() {
        db().populateDefaultItems();
        saveList("City", "", category(1, "N"));
        ActivityController<MyListActivity> controller = Robolectric.buildActivity(MyListActivity.class).setup();
        row((RecyclerView) controller.get().findViewById(R.id.rvMyList), 0).findViewById(R.id.ivEditNotes).performClick();
        ViewGroup dialogAds = ads(dialogView(controller.get(), "notes_dialog"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertOneBannerAfterLeavingAndReturning(controller, dialogAds);
    }

    /** The user leaves the app and comes back while the dialog is open. */
    private static void assertOneBannerAfterLeavingAndReturning(ActivityController<?> controller, ViewGroup dialogAds) {
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, dialogAds.getChildCount());
    }
}
