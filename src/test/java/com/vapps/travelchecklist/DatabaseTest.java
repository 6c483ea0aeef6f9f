package com.vapps.travelchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dialog.ChecklistEntry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends AppTest {

    @Test
    public void createsSchemaOnFirstUse() {
        assertNull(db().getUserLists());
        assertNull(db().getParentItems(true));
        assertEquals(2, db().getReadableDatabase().getVersion());
    }

    @Test
    public void upgradesVersion1ListsWithEmptyNotes() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("travelItem"), null);
        old.execSQL("CREATE TABLE userList (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT)");
        old.execSQL("CREATE TABLE userChildItem (_id INTEGER, parentId INTEGER, name TEXT, userListId INTEGER, itemId INTEGER, isItemPacked TEXT DEFAULT 'N')");
        old.execSQL("INSERT INTO userList (name, date) VALUES ('Old trip', '01 Jan 2020 09:00 AM')");
        old.setVersion(1);
        old.close();

        ChecklistEntry list = (ChecklistEntry) db().getUserLists().get(0);
        assertEquals("Old trip", list.getName());
        assertEquals("", list.getNotes());
        db().updateUserNotes("Pack light", list.getListId());
        assertEquals("Pack light", ((ChecklistEntry) db().getUserLists().get(0)).getNotes());
        assertEquals(2, db().getReadableDatabase().getVersion());
    }
}
