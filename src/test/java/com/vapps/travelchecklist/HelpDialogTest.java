package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.PrefUtils;

import com.vapps.travelchecklist.activity.CreateListActivity;
import com.vapps.travelchecklist.activity.MyListDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpDialogTest extends AppTest {

    private static DialogFragment help(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("help_dialog");
    }

    private static String message(DialogFragment help) {
        return ((TextView) help.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsOnceOnTheScreenWhosePlusItNames() {
        db().populateDefaultItems();
        CreateListActivity create = Robolectric.buildActivity(CreateListActivity.class).setup().get();
        assertTrue(message(help(create)).contains("at the top"));
        assertTrue(PrefUtils.getPrefBoolean(create, "addMissingItemListToast", false));
        assertFalse(PrefUtils.getPrefBoolean(create, "addItemListToast", false));
        assertNull(help(Robolectric.buildActivity(CreateListActivity.class).setup().get()));

        MyListDetailActivity detail = Robolectric.buildActivity(MyListDetailActivity.class).setup().get();
        assertEquals("Just tap the plus button below to add more items from the master list.", message(help(detail)));
        assertTrue(PrefUtils.getPrefBoolean(detail, "addItemListToast", false));
        assertNull(help(Robolectric.buildActivity(MyListDetailActivity.class).setup().get()));
    }
}
