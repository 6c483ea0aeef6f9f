package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.vapps.travelchecklist.activity.CreateListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class BannerTest extends AppTest {

    private static ViewGroup ads(View view) {
        return (ViewGroup) view.findViewById(R.id.llAdContainer);
    }

    @Test
    public void bannersShowInSectionHeadersAndNameDialog() {
        db().populateDefaultItems();
        CreateListActivity activity = Robolectric.buildActivity(CreateListActivity.class).setup().get();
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
    }
}
