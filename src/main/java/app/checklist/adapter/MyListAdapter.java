/*
 * Binds saved checklists supplied through setLists, a list of Object whose every element is cast
 * to ChecklistEntry. Each row shows the entry's name, notes, title, two counts and a banner that
 * appears only on some rows. Row actions read the entry at the holder's current adapter position.
 * Delete removes the list through TravelDbHelper and then asks the activity to reload. Editing
 * notes opens an ActionHelper dialog, and the new text returns through updateSelectedNotes, which
 * depends on the selectedPosition that editNotes set.
 */
package app.checklist.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHelper;
import app.dialog.ChecklistEntry;
import app.dialog.DialogConstants;
import app.dialog.TravelDbHelper;

import com.vapps.travelchecklist.R;
import com.vapps.travelchecklist.activity.MyListActivity;
import com.vapps.travelchecklist.activity.MyListDetailActivity;

import java.util.List;

/**
 * Flat list of saved checklists; each row can be opened, deleted, shared, or have its notes
 * edited. The context must be a MyListActivity, and for notes an androidx.appcompat.app.AppCompatActivity, because
 * both casts happen at use.
 */
public class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Object> lists;
    private ActionHelper manager;
    private TravelDbHelper database;
    /**
     * Index of the row whose notes dialog was opened last. updateSelectedNotes writes into that
     * row, so it must follow editNotes, and the list must not shrink in between.
     */
    private int selectedPosition;

    public MyListAdapter(Context context) {
        this.context = context;
        database = TravelDbHelper.getInstance(this.context);
        manager = ActionHelper.getInstance();
    }

    /**
     * Starts the detail screen for a result with request code 101, so the result returns to
     * MyListActivity under that code; the four values travel as extras under the keys shown.
     */
    private void openDetail(int userListId, String name, int packedItems, int totalItems) {
        Intent intent = new Intent(context, MyListDetailActivity.class);
        intent.putExtra("userListId", userListId);
        intent.putExtra("listName", name);
        intent.putExtra("packedCount", packedItems);
        intent.putExtra("totalCount", totalItems);
        ((MyListActivity) context).startActivityForResult(intent, 101);
    }

    private void shareList(ChecklistEntry list) {
        // Reads the section entries fresh from the database by list id instead of using the row's
        // copy, so the shared text reflects the stored items.
        List<ChecklistEntry> children = database.getUserParentItems(list.getListId());
        StringBuilder content = new StringBuilder();
        content.append("Checklist Name: ");
        content.append(list.getName());
        content.append("\n\n");
        content.append("Items are below:");
        content.append("\n");
        // Example: a list "Beach" with one section "Clothes" holding "Hat" and "Socks" yields
        // "Checklist Name: Beach", a blank line, "Items are below:", a blank line, "(1) Clothes",
        // a blank line, then "- Hat" and "- Socks" on their own lines.
        for (int pos = 0; pos < children.size(); pos++) {
            content.append("\n");
            content.append("(" + (pos + 1) + ") ");
            content.append(children.get(pos).getName());
            content.append("\n");
            content.append("\n");
            for (int cpos = 0; cpos < children.get(pos).getItems().size(); cpos++) {
                content.append("- " + children.get(pos).getItems().get(cpos).getName());
                content.append("\n");
            }
        }
        // Notes are added after the items only when non-empty, as a blank line, a "Notes:" line
        // and then the text.
        if (!TextUtils.isEmpty(list.getNotes())) {
            content.append("\n");
            content.append("Notes:");
            content.append("\n");
            content.append(list.getNotes());
        }
        ActionHelper.getInstance().shareText(context, "Travel Checklist", content.toString());
    }

    private void editNotes(int position) {
        selectedPosition = position;
        ChecklistEntry list = (ChecklistEntry) lists.get(selectedPosition);
        ActionHelper.getInstance().showNotesDialog(list, (androidx.appcompat.app.AppCompatActivity) context);
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null list and an empty one, so the RecyclerView can be attached
        // before setLists is called.
        if (lists != null && lists.size() > 0) {
            return lists.size();
        } else {
            return 0;
        }
    }

    public void updateSelectedNotes(String notes) {
        // Changes the entry in memory only and writes nothing to the database;
        // notifyDataSetChanged redraws every row so the new notes appear.
        ChecklistEntry list = (ChecklistEntry) lists.get(selectedPosition);
        list.setNotes(notes);
        notifyDataSetChanged();
    }

    public class MyListHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView notesView;
        private final TextView dateView;
        private final RelativeLayout rowLayout;
        private ImageView deleteButton;
        private ImageView editNotesButton;
        private ImageView shareButton;
        private TextView totalView;
        private TextView packedView;
        private TextView allPackedView;
        private final LinearLayout adContainer;

        public MyListHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvItemName);
            notesView = (TextView) view.findViewById(R.id.tvNotes);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            rowLayout = (RelativeLayout) view.findViewById(R.id.rlMyList);
            deleteButton = (ImageView) view.findViewById(R.id.ivDelete);
            editNotesButton = (ImageView) view.findViewById(R.id.ivEditNotes);
            shareButton = (ImageView) view.findViewById(R.id.ivShare);
            totalView = (TextView) view.findViewById(R.id.tvTotalItem);
            packedView = (TextView) view.findViewById(R.id.tvPackedItems);
            allPackedView = (TextView) view.findViewById(R.id.tvAllItemPacked);
            adContainer = (LinearLayout) view.findViewById(R.id.llAdContainer);
            // Clears leftover children so each holder carries a single banner, built once when the
            // holder is created; onBindViewHolder only shows or hides it.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(manager.createBannerAd(context, com.google.android.gms.ads.AdSize.BANNER));
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are attached once per holder and look up the entry by
                    // getAdapterPosition at click time, so they follow whichever row the holder is
                    // bound to now.
                    ChecklistEntry list = (ChecklistEntry) lists.get(getAdapterPosition());
                    // The pending count goes out as the packed extra and the completed count as
                    // the total extra, matching how onBindViewHolder puts them into packedView and
                    // totalView.
                    openDetail(list.getListId(), list.getName(), list.getPendingCount(), list.getCompletedCount());
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setTitle("Delete alert!").setMessage("Are you sure you want to delete this " + nameView.getText().toString() + "?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The position is read again when the user confirms, not when the
                            // dialog opens. The activity reloads the lists after the row is
                            // deleted from the database.
                            int listId = ((ChecklistEntry) lists.get(getAdapterPosition())).getListId();
                            database.deleteUserList(listId);
                            dialog.dismiss();
                            ((MyListActivity) context).loadItems();
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            editNotesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editNotes(getAdapterPosition());
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChecklistEntry list = (ChecklistEntry) lists.get(getAdapterPosition());
                    shareList(list);
                }
            });
        }
    }

    public void setLists(List<Object> lists) {
        this.lists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_list_item, parent, false);
        return new MyListHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyListHolder viewHolder = (MyListHolder) holder;
        ChecklistEntry list = (ChecklistEntry) lists.get(position);
        viewHolder.nameView.setText(list.getName());
        if (!TextUtils.isEmpty(list.getNotes())) {
            viewHolder.notesView.setText("Notes: " + list.getNotes());
        } else {
            viewHolder.notesView.setText(R.string.tap_on_icon_to_add_notes);
        }
        // The entry's title fills the date view.
        viewHolder.dateView.setText(list.getTitle());
        viewHolder.totalView.setText(String.valueOf(list.getCompletedCount()));
        viewHolder.packedView.setText(String.valueOf(list.getPendingCount()));
        // The all-packed state shows when the two counts match: 5 and 5 turns the row green and
        // shows the label, while 3 and 5 keeps the normal background. Both branches reset these
        // views for recycled holders.
        if (list.getCompletedCount() == list.getPendingCount()) {
            viewHolder.allPackedView.setVisibility(View.VISIBLE);
            viewHolder.rowLayout.setBackgroundResource(R.drawable.my_list_item_bg_green);
        } else {
            viewHolder.allPackedView.setVisibility(View.GONE);
            viewHolder.rowLayout.setBackgroundResource(R.drawable.my_list_item_bg);
        }
        // The banner shows on row 0 and on every DialogConstants.bannerInterval-th row after it. The
        // divisor must not be zero.
        int pos = position % DialogConstants.bannerInterval;
        if (pos == 0) {
            viewHolder.adContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adContainer.setVisibility(View.GONE);
        }
    }
}
