/*
 * Plain data holder for one checklist list or item: text fields, three counters, a position, a
 * list id, a check flag and two lists of nested entries of the same type, so entries can form a
 * tree. No setter checks or derives anything, and each getter returns the last value set, or the
 * Java default until then.
 */
package app.dialog;

import java.util.List;

public class ChecklistEntry {

    private String title;
    private String name;
    private String date;
    private String notes;
    private int pendingCount;
    private int completedCount;
    /**
     * ActionHelper.setItemChecked changes this by one per toggle: 3 becomes 4 on check and 2 on
     * uncheck. Nothing clamps it, so unchecking at 0 gives -1.
     */
    private int remainingCount;
    private int position;
    /**
     * ActionHelper.showNotesDialog reads this as the "userListId" argument that
     * NotesDialogFragment saves the notes against.
     */
    private int listId;
    private int totalItems;
    private boolean checked;
    private List<ChecklistEntry> items;
    private List<ChecklistEntry> subItems;


    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getItems().
     */
    public void setItems(List<ChecklistEntry> items) {
        this.items = items;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ChecklistEntry> getItems() {
        return items;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSubItems(List<ChecklistEntry> subItems) {
        this.subItems = subItems;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getListId() {
        return listId;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDate() {
        return date;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public String getName() {
        return name;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getPosition() {
        return position;
    }

    public List<ChecklistEntry> getSubItems() {
        return subItems;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isChecked() {
        return checked;
    }
}
