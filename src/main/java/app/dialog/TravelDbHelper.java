/*
 * Stores travel packing checklists in a local SQLite database. A master catalog holds categories
 * in parentItemMaster and items in childItemMaster. Named user lists in userList keep their own
 * copies of chosen categories and items in userParentItem and userChildItem, and each item copy
 * has a packed flag. Master rows are read into ChecklistEntry trees by getParentItems and
 * getChildItems; saveUserList and saveItemTree write such trees into lists, and getUserLists and
 * getUserParentItems read them back. Copies link to their list by userListId and to master rows by
 * parentId and itemId with no foreign keys, so the delete methods clear each table separately.
 */
package app.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * As a SQLiteOpenHelper, the first getReadableDatabase or getWritableDatabase call opens the file
 * and runs onCreate or onUpgrade, whichever the stored version requires.
 */
public class TravelDbHelper extends SQLiteOpenHelper {
    /**
     * Shared helper created lazily by getInstance; once set, it keeps the Context from the first
     * call and ignores the contexts passed later.
     */
    private static TravelDbHelper instance;

    /**
     * Private so callers go through getInstance; it opens the database named travelItem at schema
     * version 2, and that number decides when onUpgrade runs for older files.
     */
    private TravelDbHelper(Context context) {
        super(context, "travelItem", null, 2);
    }

    /**
     * Adds one master item under parentId and returns its new _id. SQLiteDatabase.insert returns
     * -1 instead of throwing when the row is rejected, for example when the name already exists in
     * any category, because childItemMaster.name is UNIQUE.
     */
    private long insertChildItem(long parentId, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("parentId", parentId);
        values.put("name", name);
        return db.insert("childItemMaster", null, values);
    }

    /**
     * Returns the single shared helper, creating it on the first call.
     */
    public static TravelDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TravelDbHelper(context);
        }
        return instance;
    }

    /**
     * Closes only a non-null, open cursor, so it can be passed any query result, including one
     * that is already closed.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

    }

    /**
     * Schema change for files older than version 2; DEFAULT '' gives existing list rows an empty
     * note instead of null.
     */
    private void addUserNotesColumn(SQLiteDatabase db) {
        String alterQuery = "ALTER TABLE userList ADD COLUMN user_notes TEXT DEFAULT ''";
        db.execSQL(alterQuery);
    }

    /**
     * Adds a master category and returns its _id, or -1 when the name is already taken, since
     * parentItemMaster.name is UNIQUE.
     */
    private long insertParentItem(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        return db.insert("parentItemMaster", null, values);
    }

    // Returns the id of the parent item with this name (case-insensitive), inserting it when missing.
    private long findOrInsertParentItem(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        long parentId = -1;
        try {
            // The name is passed as a bound argument. With null columns, the columns follow the
            // onCreate order, so column 0 is _id and column 1 is name.
            Cursor cursor = db.query("parentItemMaster", null, "name=?", new String[]{String.valueOf(name)}, null, null, null);
            do {
                // The outer do-while runs once; each break jumps to the cursor close and leaves
                // parentId at -1 when no row matched.
                if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                    break;
                }
                do {
                    String parentName = cursor.getString(1);
                    if (name.equalsIgnoreCase(parentName)) {
                        parentId = cursor.getInt(0);
                        break;
                    }
                } while (cursor.moveToNext());
                break;
            } while (true);
            // An exception from the query or the reads is swallowed and leaves parentId at -1, so
            // the insert below still runs.
            closeCursor(cursor);
        } catch (Exception e) {
        }
        // Example: for "Clothes" already stored with _id 3, the loop sets parentId to 3 and no
        // insert runs; for a new name, the insert returns the new _id, or -1 if the row is
        // rejected.
        if (parentId == -1L) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            parentId = db.insert("parentItemMaster", null, values);
        }
        return parentId;
    }

    /**
     * Counts one list's item copies whose packed flag is exactly 'Y'; rows holding 'N' or any
     * other value are not counted, and a failed query yields 0.
     */
    private int countPackedItems(int listId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;
        try {
            Cursor cursor = db.query("userChildItem", null, "userListId=? AND isItemPacked='Y'", new String[]{String.valueOf(listId)}, null, null, null);
            count = cursor.getCount();
            closeCursor(cursor);
        } catch (Exception e) {
        }
        return count;
    }

    /**
     * Builds the master tree without the item ids in exclude. It returns null when there are no
     * categories at all; otherwise it keeps only the categories with at least one item left, so
     * the list can be empty but not null.
     */
    public List<ChecklistEntry> getParentItemsExcluding(String exclude) {
        List<ChecklistEntry> result = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("parentItemMaster", null, null, null, null, null, null);
        if (cursor != null) {
            do {
                if (!cursor.moveToFirst()) {
                    break;
                }
                // Sized for every category, although categories with no remaining item are skipped
                // below.
                result = new ArrayList(cursor.getCount());
                do {
                    ChecklistEntry entry = new ChecklistEntry();
                    entry.setPosition(cursor.getInt(0));
                    entry.setName(cursor.getString(1));
                    // Here position holds the category _id, which is passed on as the parentId
                    // filter for its items.
                    entry.setItems(getChildItemsExcluding(exclude, entry.getPosition()));
                    if (entry.getItems() != null) {
                        result.add(entry);
                    }
                } while (cursor.moveToNext());
            } while (false);
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Reads one category's master items whose _id is not listed in exclude, and returns null when
     * none remain.
     */
    public List<ChecklistEntry> getChildItemsExcluding(String exclude, int parentPosition) {
        SQLiteDatabase db = this.getReadableDatabase();
        // exclude is placed verbatim inside NOT IN (...), so it must be a comma-separated list of
        // ids such as "4,9,12"; only parentId is bound as an argument.
        Cursor cursor = db.query("childItemMaster", null, "parentId=? AND _id NOT IN (" + exclude + ")", new String[]{String.valueOf(parentPosition)}, null, null, null);
        List<ChecklistEntry> result = null;
        if (cursor == null) {
            return result;
        } else {
            // The do-while(true) runs once. An empty cursor is closed and null is returned;
            // otherwise all rows are copied, and the break leads to the close below.
            do {
                if (!cursor.moveToFirst()) {
                    closeCursor(cursor);
                    return result;
                }
                result = new ArrayList(cursor.getCount());
                do {
                    ChecklistEntry entry = new ChecklistEntry();
                    // Item entries reuse ChecklistEntry fields: totalItems carries the master _id,
                    // position carries parentId, and date carries the packed flag, which starts
                    // here as "N" with the entry unchecked.
                    entry.setTotalItems(cursor.getInt(0));
                    entry.setName(cursor.getString(1));
                    entry.setPosition(cursor.getInt(2));
                    entry.setChecked(false);
                    entry.setDate("N");
                    result.add(entry);
                } while (cursor.moveToNext());
                break;
            } while (true);
            closeCursor(cursor);
            return result;
        }
    }

    /**
     * Returns every master category with its items, or null when the category table is empty. With
     * isEdit true, a category with no items is kept with null items; otherwise it is dropped.
     */
    public List<ChecklistEntry> getParentItems(boolean isEdit) {
        List<ChecklistEntry> result = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("parentItemMaster", null, null, null, null, null, null);
        if (cursor != null) {
            do {
                if (cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                    break;
                }
                result = new ArrayList(cursor.getCount());
                do {
                    ChecklistEntry entry = new ChecklistEntry();
                    entry.setPosition(cursor.getInt(0));
                    entry.setName(cursor.getString(1));
                    entry.setItems(getChildItems(entry.getPosition()));
                    if (isEdit || entry.getItems() != null) {
                        result.add(entry);
                    }
                } while (cursor.moveToNext());
            } while (false);
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Empties all five tables but keeps their schema. SQLite keeps AUTOINCREMENT counters, so
     * later master ids continue after the largest ids used before.
     */
    public void clearAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("parentItemMaster", null, null);
        db.delete("childItemMaster", null, null);
        db.delete("userList", null, null);
        db.delete("userParentItem", null, null);
        db.delete("userChildItem", null, null);
    }

    /**
     * Removes the list row and then its category and item copies by userListId; each table is
     * cleared on its own because no foreign key cascades the deletes.
     */
    public void deleteUserList(int listId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("userList", "_id=?", new String[]{String.valueOf(listId)});
        deleteUserParentItems(listId);
        deleteUserChildItems(listId);
    }

    /**
     * Removes one item copy from one list, matched by the master id stored in itemId rather than
     * by the row's _id column.
     */
    public void deleteUserChildItem(int itemId, int listId) {
        SQLiteDatabase db=getWritableDatabase();
        db.delete("userChildItem","itemId=? AND userListId=?",new String[]{String.valueOf(itemId),String.valueOf(listId)});
    }

    /**
     * Inserts a new list and copies its whole tree. The list entry supplies the name, the title
     * (stored in the date column) and the notes; each sub item becomes a userParentItem row, and
     * each of that sub item's items becomes a userChildItem row.
     */
    public void saveUserList(ChecklistEntry entryThatIsUserList) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", entryThatIsUserList.getName());
        values.put("date", entryThatIsUserList.getTitle());
        values.put("user_notes", entryThatIsUserList.getNotes());
        // insert returns the new row id, or -1 if the row is rejected; that value becomes the
        // userListId of every copied row below.
        long listId = db.insert("userList", null, values);
        int parentItemIterator = 0;
        for (int len = entryThatIsUserList.getSubItems().size(); parentItemIterator < len; ++parentItemIterator) {
            ChecklistEntry entryThatIsParentItem = entryThatIsUserList.getSubItems().get(parentItemIterator);
            ContentValues parentValue = new ContentValues();
            parentValue.put("parentId", entryThatIsParentItem.getPosition());
            parentValue.put("name", entryThatIsParentItem.getName());
            parentValue.put("userListId", listId);
            try {
                db.insert("userParentItem", null, parentValue);
            } catch (Exception ignored) {
            }
            int childItemIterator = 0;
            for (int childLen = entryThatIsParentItem.getItems().size(); childItemIterator < childLen; ++childItemIterator) {
                ChecklistEntry childEntry = entryThatIsParentItem.getItems().get(childItemIterator);
                ContentValues childValue = new ContentValues();
                // Item entries are read in the shape getChildItems builds: listId goes to _id,
                // position to parentId, totalItems to itemId and date to the packed flag.
                childValue.put("_id", childEntry.getListId());
                childValue.put("parentId", childEntry.getPosition());
                childValue.put("name", childEntry.getName());
                childValue.put("userListId", listId);
                childValue.put("itemId", childEntry.getTotalItems());
                childValue.put("isItemPacked", childEntry.getDate());
                try {
                    db.insert("userChildItem", null, childValue);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Writes the entry's date value, such as "Y" or "N", as the packed flag of each row in the
     * list whose itemId equals the entry's totalItems.
     */
    public void updateChildPacked(ChecklistEntry entryThatIsItem, int listId) {
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("isItemPacked",entryThatIsItem.getDate());
        db.update("userChildItem",values,"itemId=? AND userListId=?",new String[]{String.valueOf(entryThatIsItem.getTotalItems()),String.valueOf(listId)});
    }


    // Adds the item to the master tables and, for a positive list id, to that user list as well.
    public boolean addItemToUserList(String itemText, long itemId, String itemValue, int userListId) {
        SQLiteDatabase db = getWritableDatabase();
        boolean result = false;
        boolean masterAdded = false;
        long parentId = -1L;
        long masterChildId = -1L;
        try {
            // An itemId of -1 means no category id was given, so itemValue names the category to
            // find or create. Otherwise itemId is used directly as the category _id, and itemValue
            // is only stored as the category copy's name.
            if (itemId == -1L) {
                try {
                    parentId = this.findOrInsertParentItem(itemValue);
                } catch (Exception ignored) {
                }
                // masterChildId is the new master child _id, or -1 when insert fails. This includes
                // a name already present in childItemMaster, whose _id is then looked up below. That
                // value is reused below as both _id and itemId of the user-list row.
                masterChildId = this.insertChildItem(parentId, itemText);
            } else {
                // parentId stays -1 on this path; the later steps use itemId wherever a category
                // id is needed.
                parentId = -1L;
                masterChildId = this.insertChildItem(itemId, itemText);
            }

            // An insert that returned -1, such as for a name already in the master list, is no
            // success.
            masterAdded = masterChildId != -1L;
        } catch (Exception e) {
            masterAdded = false;
        }

        // A list id of zero or below skips every user-list step, so only the master tables change.
        if (userListId > 0) {
            if (masterChildId == -1L) {
                // The lookup is by exact name and takes the first row; when no row matches,
                // masterChildId remains -1 and that value is written into the copy.
                Cursor cursor = db.query("childItemMaster", null, "name=?", new String[]{itemText}, null, null, null);
                if (cursor.moveToFirst()) {
                    masterChildId = cursor.getLong(0);
                }
                closeCursor(cursor);
            }
            boolean parentAvailable = false;
            try {
                Cursor cursor = null;
                // Checks whether this list already has a copy of the category, using the same
                // category id that the insert below stores.
                if (itemId == -1L) {
                    cursor = db.query("userParentItem", null, "parentId=? AND userListId=?", new String[]{String.valueOf(parentId), String.valueOf(userListId)}, null, null, null);
                } else {
                    cursor = db.query("userParentItem", null, "parentId=? AND userListId=?", new String[]{String.valueOf(itemId), String.valueOf(userListId)}, null, null, null);
                }

                // A null cursor leaves parentAvailable false, and so does an exception; in both
                // cases the category copy is inserted.
                parentAvailable = cursor != null ? cursor.getCount() != 0 : parentAvailable;
                closeCursor(cursor);
            } catch (Exception parentException) {
            }

            // The copy's parentId is the found or created category id when itemId is -1, and
            // itemId itself otherwise, which matches the check above.
            if (!parentAvailable) {
                ContentValues parentListValues = new ContentValues();
                parentListValues.put("parentId", itemId == -1L ? parentId : itemId);
                parentListValues.put("name", itemValue);
                parentListValues.put("userListId", userListId);
                try {
                    db.insert("userParentItem", null, parentListValues);
                } catch (Exception ignored) {
                }
            }

            boolean childAvailable = false;
            try {
                // An item counts as present when the list already has a copy with the same name in
                // any category; a present item is not added again, and the method then returns
                // false.
                Cursor cursor = db.query("userChildItem", null, "name=? AND userListId=?", new String[]{String.valueOf(itemText), String.valueOf(userListId)}, null, null, null);
                childAvailable = cursor != null ? cursor.getCount() != 0 : childAvailable;
                closeCursor(cursor);
            } catch (Exception childException) {
            }

            // result is set before the insert, and the insert's outcome does not change it.
            if (!childAvailable) {
                result = true;
                ContentValues childListValues = new ContentValues();
                // Example: adding "Umbrella" with itemId 5 to list 3 while the master already
                // holds it as _id 80. The master insert returns -1, the lookup gives 80, a
                // category copy (5, list 3) is added if absent, and this row gets _id 80, itemId
                // 80, parentId 5 and packed flag "N".
                childListValues.put("_id", masterChildId);
                childListValues.put("parentId", itemId == -1L ? parentId : itemId);
                childListValues.put("name", itemText);
                childListValues.put("userListId", userListId);
                childListValues.put("itemId", masterChildId);
                childListValues.put("isItemPacked", "N");
                try {
                    db.insert("userChildItem", null, childListValues);
                } catch (Exception innerChildException) {
                }
            }
        }


        // A positive list id reports the user-list insert path. Otherwise the result reports
        // whether the master item was inserted.
        if (userListId > 0)
            return result;

        return masterAdded;
    }

    /**
     * Returns all lists with the highest _id first, or null when there are none; each entry also
     * gets two counts, each from its own query per list.
     */
    public List<Object> getUserLists() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("userList", null, null, null, null, null, "_id DESC");
        List<Object> result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = new ArrayList(cursor.getCount());
                do {
                    ChecklistEntry checkList = new ChecklistEntry();
                    // Columns follow the userList order _id, name, date, user_notes. ALTER TABLE
                    // appends user_notes last on files upgraded from version 1, so index 3 holds
                    // it in both kinds of file.
                    checkList.setListId(cursor.getInt(0));
                    checkList.setName(cursor.getString(1));
                    checkList.setTitle(cursor.getString(2));
                    checkList.setNotes(cursor.getString(3)); // Retrieve user_notes
                    // completedCount receives the total number of item copies in the list, and
                    // pendingCount receives the number of them whose packed flag is 'Y'.
                    checkList.setCompletedCount(countUserChildItems(checkList.getListId()));
                    checkList.setPendingCount(countPackedItems(checkList.getListId()));
                    result.add(checkList);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Removes every child row of the user list.
     */
    public void deleteUserChildItems(int listId) {
        SQLiteDatabase db=getWritableDatabase();
        db.delete("userChildItem","userListId=?",new String[]{String.valueOf(listId)});
    }

    /**
     * Removes one category copy from a list; the list's item copies under that category are not
     * touched.
     */
    public void deleteUserParentItem(int itemId, int listId) {
        SQLiteDatabase db=getWritableDatabase();
        db.delete("userParentItem","parentId=? AND userListId=?",new String[]{String.valueOf(itemId),String.valueOf(listId)});
    }

    /**
     * Adds a tree of categories and items to an existing list. A category copy is inserted only
     * when the list has no copy with the same parentId, while every item copy is inserted.
     */
    public void saveItemTree(ChecklistEntry entry, int listId) {
        SQLiteDatabase db=getWritableDatabase();
        int parentItemIterator=0;
        for (int parentLen=entry.getSubItems().size();parentItemIterator<parentLen;parentItemIterator++){
            ChecklistEntry entryThatIsParentItem=entry.getSubItems().get(parentItemIterator);
            ContentValues values=new ContentValues();
            values.put("parentId",entryThatIsParentItem.getPosition());
            values.put("name",entryThatIsParentItem.getName());
            values.put("userListId",listId);
            Cursor cursor=null;
            try {
                cursor=db.query("userParentItem",null,"parentId=? AND userListId=?",new String[]{String.valueOf(entryThatIsParentItem.getPosition()),String.valueOf(listId)},null,null,null);
                // A count of zero means the list has no copy of this category yet; an exception
                // skips only this insert, and the items below are still added.
                if (cursor.getCount()==0){
                    db.insert("userParentItem",null,values);
                }
                closeCursor(cursor);
            }catch (Exception e){}
            int childItem=0;
            for (int lengthChild=entryThatIsParentItem.getItems().size();childItem<lengthChild;childItem++){
                ChecklistEntry entryThatIsItem=entryThatIsParentItem.getItems().get(childItem);
                ContentValues childValues=new ContentValues();
                childValues.put("_id",entryThatIsItem.getListId());
                childValues.put("parentId",entryThatIsItem.getPosition());
                childValues.put("name",entryThatIsItem.getName());
                childValues.put("userListId",listId);
                childValues.put("itemId",entryThatIsItem.getTotalItems());
                childValues.put("isItemPacked",entryThatIsItem.getDate());
                // userChildItem has no key or unique constraint, so these inserts are not rejected
                // when the same item is already in the list.
                try {db.insert("userChildItem",null,childValues);

                }catch (Exception e){}
            }
        }

    }

    /**
     * Replaces the notes of one list; a list id with no matching row updates nothing.
     */
    public void updateUserNotes(String notes, int listId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_notes", notes);
        db.update("userList", values, "_id=?", new String[]{String.valueOf(listId)});
    }

    /**
     * Returns one category's item copies in one list, or null when there are none.
     */
    public List<ChecklistEntry> getUserChildItems(int parentListId, int listId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("userChildItem", null, "parentId=? AND userListId=?", new String[]{String.valueOf(parentListId), String.valueOf(listId)}, null, null, null);
        List<ChecklistEntry> result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = new ArrayList(cursor.getCount());
                do {
                    ChecklistEntry entry = new ChecklistEntry();
                    // Columns come from onCreate: 0 _id, 1 parentId, 2 name, 3 userListId, 4
                    // itemId, 5 isItemPacked; column 3 is skipped because the caller already has
                    // the list id.
                    entry.setListId(cursor.getInt(0));
                    entry.setPosition(cursor.getInt(1));
                    entry.setName(cursor.getString(2));
                    entry.setTotalItems(cursor.getInt(4));
                    entry.setDate(cursor.getString(5));
                    result.add(entry);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Runs once for a new database file; with IF NOT EXISTS, a statement does nothing for a table
     * that already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // With UNIQUE names in both master tables, a second insert of the same name fails, and
        // that failure is how addItemToUserList detects an item that already exists.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS parentItemMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", name TEXT NOT NULL UNIQUE)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS childItemMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", name TEXT NOT NULL UNIQUE" + ", parentId INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userList (_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", name TEXT" + ", date TEXT" + ", user_notes TEXT DEFAULT ''" + ")");
        // The copy tables have no primary key; addItemToUserList stores the master item _id in
        // both _id and itemId, and isItemPacked defaults to 'N'.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userParentItem (parentId INTEGER" + ", name TEXT" + ", userListId INTEGER" + ")");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userChildItem (_id INTEGER" + ", parentId INTEGER" + ", name TEXT" + ", userListId INTEGER" + ", itemId INTEGER" + ", isItemPacked TEXT DEFAULT 'N'" + ")");
    }

    /**
     * Runs only when the stored version is lower than 2. New files get user_notes from onCreate
     * directly, so the ALTER is needed only for version 1 files.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d("DatabaseHelper", "onUpgrade called");
        if (oldVersion < 2) {
            addUserNotesColumn(sqLiteDatabase); // Call method to add user_notes column
        }
    }
    /**
     * Returns one master category's items, or null when it has none; entries start unchecked with
     * packed flag "N", the same shape getChildItemsExcluding builds.
     */
    public List<ChecklistEntry> getChildItems(int position) {
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.query("childItemMaster",null,"parentId=?",new String[]{String.valueOf(position)},null,null,null);
        List<ChecklistEntry> result=null;
        if (cursor!=null){
            int len=cursor.getCount();
            if (len>0 && cursor.moveToFirst()){
                result=new ArrayList<>(len);
                do {
                    ChecklistEntry entry=new ChecklistEntry();
                    entry.setTotalItems(cursor.getInt(0));
                    entry.setName(cursor.getString(1));
                    entry.setPosition(cursor.getInt(2));
                    entry.setChecked(false);
                    entry.setDate("N");
                    result.add(entry);
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return result;
    }
    /**
     * Rebuilds a list's tree by giving each category copy its item copies for this list.
     * Categories without item copies are left out, so the result is null only when the list has no
     * category copies.
     */
    public List<ChecklistEntry> getUserParentItems(int listId) {
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.query("userParentItem",null,"userListId=?",new String[]{String.valueOf(listId)},null,null,null);
        List<ChecklistEntry>result=null;
        if (cursor!=null){
            if (cursor.moveToFirst()){
                result=new ArrayList<>(cursor.getCount());
                do {
                    ChecklistEntry entry=new ChecklistEntry();
                    entry.setPosition(cursor.getInt(0));
                    entry.setName(cursor.getString(1));
                    entry.setItems(getUserChildItems(entry.getPosition(),listId));
                    if (entry.getItems()!=null){
                        result.add(entry);
                    }
                }while (cursor.moveToNext());
            }
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Counts all item copies of a list whatever their packed flag; a failed query yields 0.
     */
    public int countUserChildItems(int listId) {
        SQLiteDatabase db=getReadableDatabase();
        int count=0;
        try {
            Cursor cursor=db.query("userChildItem",null,"userListId=?",new String[]{String.valueOf(listId)},null,null,null);
            count=cursor.getCount();
            closeCursor(cursor);
        }catch (Exception e){}
        return count;
    }
    /**
     * Fills the master catalog with fixed categories and items, passing each category's _id to its
     * items. "Laptop" appears under Work and again under Other optional items; the UNIQUE name
     * rejects the second insert, so it stays only under Work. On a database that already holds
     * these names, every insert returns -1 and nothing changes.
     */
    public void populateDefaultItems() {
        long parentId = insertParentItem("Travel preparation");
        insertChildItem(parentId, "Renew/check passport");
        insertChildItem(parentId, "Confirm online with airline");
        insertChildItem(parentId, "Check flight info for airline");
        insertChildItem(parentId, "Check baggage weights");
        insertChildItem(parentId, "Personalize luggage");
        insertChildItem(parentId, "Insurance of Trip cancellation / medical");
        insertChildItem(parentId, "Change money");
        insertChildItem(parentId, "Check local destination weather/news");
        insertChildItem(parentId, "Arrange drop-off / pickup");
        insertChildItem(parentId, "Arrange child care");
        insertChildItem(parentId, "Arrange care of pets, lawn & plants");
        insertChildItem(parentId, "International credit card");
        insertChildItem(parentId, "Share itineraries with a relative");
        insertChildItem(parentId, "Hair cutting");
        insertChildItem(parentId, "Passport size photos");

        parentId = insertParentItem("Documents");
        insertChildItem(parentId, "Passport");
        insertChildItem(parentId, "Visa");
        insertChildItem(parentId, "Drivers license");
        insertChildItem(parentId, "Hotel contact info");
        insertChildItem(parentId, "Vaccination certificate");
        insertChildItem(parentId, "Health insurance documents");
        insertChildItem(parentId, "Reservations & itineraries");
        insertChildItem(parentId, "Copy of tickets / passport");

        parentId = insertParentItem("Clothes");
        insertChildItem(parentId, "Underwear");
        insertChildItem(parentId, "Socks (thin cotton, thermal, wool)");
        insertChildItem(parentId, "Pajamas / sleepwear");
        insertChildItem(parentId, "Long / thermal underwear");
        insertChildItem(parentId, "Polos / TShirts");
        insertChildItem(parentId, "Casual shirts)");
        insertChildItem(parentId, "Jeans / Casual pants");
        insertChildItem(parentId, "Short / Long sleeve shirts");
        insertChildItem(parentId, "Raincoat");
        insertChildItem(parentId, "Scarf / neckwarmer");
        insertChildItem(parentId, "Gloves / mittens");
        insertChildItem(parentId, "Cap / Sun hat");
        insertChildItem(parentId, "Warm hat");
        insertChildItem(parentId, "Sweaters");

        parentId = insertParentItem("Tickets & Reservations");
        insertChildItem(parentId, "Airline / Rail / Bus ticket booking");
        insertChildItem(parentId, "Book hotel");

        parentId = insertParentItem("Money");
        insertChildItem(parentId, "Cash (Foreign & local currency");
        insertChildItem(parentId, "Credit / Debit card (National / International)");
        insertChildItem(parentId, "Wallet");

        parentId = insertParentItem("Health & Medicines / Vaccinations");
        insertChildItem(parentId, "First aid kit");
        insertChildItem(parentId, "Fever");
        insertChildItem(parentId, "Headache");
        insertChildItem(parentId, "Body pain");
        insertChildItem(parentId, "Stomach pain");
        insertChildItem(parentId, "Acidity");
        insertChildItem(parentId, "Loose motion");
        insertChildItem(parentId, "Band-aids / bandages");
        insertChildItem(parentId, "Hand sanitizer");
        insertChildItem(parentId, "Insect repellent");
        insertChildItem(parentId, "Vaccinations (if any)");

        parentId = insertParentItem("Electronics & Gadgets");
        insertChildItem(parentId, "Universal World Wide Travel Charger Adapter");
        insertChildItem(parentId, "Cell phone / charger");
        insertChildItem(parentId, "Digital camera / charger");
        insertChildItem(parentId, "PowerBank for backup");
        insertChildItem(parentId, "Install or recharge batteries");
        insertChildItem(parentId, "Transfer music to MP3 player");

        parentId = insertParentItem("Shoes");
        insertChildItem(parentId, "Walking shoes");
        insertChildItem(parentId, "Dress shoes");
        insertChildItem(parentId, "Hiking boots");
        insertChildItem(parentId, "Sandals");
        insertChildItem(parentId, "Heels");
        insertChildItem(parentId, "Flip-flops");
        insertChildItem(parentId, "Slippers");

        parentId = insertParentItem("Bags / cases & Packing");
        insertChildItem(parentId, "Bag (small backpack)");
        insertChildItem(parentId, "Backpack / Suitcase");
        insertChildItem(parentId, "Luggage tags");
        insertChildItem(parentId, "Some plastic for wet clothes");

        parentId = insertParentItem("Babies & kids");
        insertChildItem(parentId, "Baby bottles");
        insertChildItem(parentId, "Diapers");
        insertChildItem(parentId, "Diaper cream");
        insertChildItem(parentId, "Pacifiers");
        insertChildItem(parentId, "Child carrier packs");
        insertChildItem(parentId, "Baby shoes/sandals");
        insertChildItem(parentId, "Toys / books");
        insertChildItem(parentId, "Baby blanket");
        insertChildItem(parentId, "Baby clothes");
        insertChildItem(parentId, "Bib");

        parentId = insertParentItem("Home preparation");
        insertChildItem(parentId, "Pay pending bills/rent etc.");
        insertChildItem(parentId, "Wash clothes");
        insertChildItem(parentId, "Empty fridge of perishables");
        insertChildItem(parentId, "Empty dustbin");
        insertChildItem(parentId, "Store valuables in a safe place");
        insertChildItem(parentId, "Turn off heater/air conditioner");
        insertChildItem(parentId, "Lock all doors and windows");
        insertChildItem(parentId, "Unplug electronics");
        insertChildItem(parentId, "Arrange neighbourhood watch");
        insertChildItem(parentId, "Take photos of belongings");

        parentId = insertParentItem("Beach / Swimming gear");
        insertChildItem(parentId, "Swim trunks / briefs");
        insertChildItem(parentId, "Swimsuit / bikini");
        insertChildItem(parentId, "Kids swimwear");
        insertChildItem(parentId, "Swimsuit cover-up or sarong");
        insertChildItem(parentId, "Beach towel");
        insertChildItem(parentId, "Waterproof plastic zip for money and wallet");

        parentId = insertParentItem("Toiletries");
        insertChildItem(parentId, "Toothbrush / Toothpaste");
        insertChildItem(parentId, "Deodorant / Perfume");
        insertChildItem(parentId, "Shampoo/conditioner");
        insertChildItem(parentId, "Soap / cleansers");
        insertChildItem(parentId, "Towel / washcloth");
        insertChildItem(parentId, "Tissues");
        insertChildItem(parentId, "Feminine hygiene tampons / pads");
        insertChildItem(parentId, "Toiletry bag");
        insertChildItem(parentId, "Hair brush / comb");
        insertChildItem(parentId, "Sunscreen lotion");
        insertChildItem(parentId, "Baby wipes");
        insertChildItem(parentId, "Shaving kit");
        insertChildItem(parentId, "Razor / electric shaver");
        insertChildItem(parentId, "Cotton swabs");
        insertChildItem(parentId, "Nail clippers");
        insertChildItem(parentId, "Dental floss");
        insertChildItem(parentId, "Makeup");
        insertChildItem(parentId, "Makeup remover");
        insertChildItem(parentId, "Mirror");
        insertChildItem(parentId, "Lip balm");

        parentId = insertParentItem("Accessories");
        insertChildItem(parentId, "Belt");
        insertChildItem(parentId, "Sunglasses");
        insertChildItem(parentId, "Watch");

        parentId = insertParentItem("Camping equipment");
        insertChildItem(parentId, "Camp stove without fuel");
        insertChildItem(parentId, "Tent (setup checked)");
        insertChildItem(parentId, "Water proof matches / fire starter");
        insertChildItem(parentId, "Eating utensils (cutlery)");
        insertChildItem(parentId, "Drinking cup");
        insertChildItem(parentId, "Plates / bowls");
        insertChildItem(parentId, "Pot / frying pan / cook set");
        insertChildItem(parentId, "Dish soap");
        insertChildItem(parentId, "Charcoal / firewood");
        insertChildItem(parentId, "Seasonings / sugar / condiments");
        insertChildItem(parentId, "Paper towels");
        insertChildItem(parentId, "Trash bags");

        parentId = insertParentItem("Work");
        insertChildItem(parentId, "Work documents");
        insertChildItem(parentId, "Notebook");
        insertChildItem(parentId, "Pen");
        insertChildItem(parentId, "Laptop");
        insertChildItem(parentId, "Business Cards");

        parentId = insertParentItem("Other optional items");
        insertChildItem(parentId, "Flashlight & batteries");
        insertChildItem(parentId, "Head lamp (LED)");
        insertChildItem(parentId, "Pocket knife or Multi tool");
        insertChildItem(parentId, "Utility ropes");
        insertChildItem(parentId, "Mosquito net");
        insertChildItem(parentId, "Canned food");
        insertChildItem(parentId, "Laptop");
        insertChildItem(parentId, "Umbrella");
        insertChildItem(parentId, "Selfie stick");
    }
    /**
     * Removes every category copy of the list; deleteUserChildItems removes the item copies
     * separately.
     */
    public void deleteUserParentItems(int listId){
        SQLiteDatabase db=getWritableDatabase();
        db.delete("userParentItem","userListId=?",new String[]{String.valueOf(listId)});
    }
}
