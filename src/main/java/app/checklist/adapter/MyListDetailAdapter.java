/*
 * Shows one saved checklist as sections and rows from setItems, storing each child's packed state
 * as "Y" or "N" in its date field. Tapping a row flips that value and writes the child through
 * updateChildPacked for the list id given at construction. It then tells the DetailChangeListener
 * and restyles the row in place. The delete icon passes the section and row to
 * MyListDetailActivity, so the context must be that activity, and then redraws everything. Headers
 * carry a standard banner that shows only on some sections.
 */
package app.checklist.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.vapps.travelchecklist.activity.MyListDetailActivity;

import java.util.List;

public class MyListDetailAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChecklistEntry> items;
    private int userListId = 0;
    private TravelDbHelper database;
    private ActionHelper manager;
    /**
     * Called after each tap is saved: onItemChecked when a row becomes packed, and onItemUnchecked
     * when it stops being packed.
     */
    private DetailChangeListener listener;

    /**
     * userListId is the list whose rows every updateChildPacked call changes.
     */
    public MyListDetailAdapter(Context context, int userListId, DetailChangeListener listener) {
        this.context = context;
        database = TravelDbHelper.getInstance(this.context);
        this.userListId = userListId;
        manager = ActionHelper.getInstance();
        this.listener = listener;
    }

    @Override
    public int getChildViewType(int section, int position, int absolutePosition) {
        // Only delegates, so every child gets the default type and uses the detail row layout.
        return super.getChildViewType(section, position, absolutePosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the section header view type
        if (viewType == -2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_list_item_header, parent, false);
            return new HeaderHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist_detail_item_main, parent, false);
            return new ItemHolder(v);
        }
    }

    @Override
    public void bindChild(RecyclerView.ViewHolder holder, final int section, final int position, int absolutePosition) {
        final ItemHolder viewHolder = (ItemHolder) holder;
        final ChecklistEntry item = items.get(section).getItems().get(position);
        viewHolder.itemName.setText(item.getName());
        // Any date value other than "Y" counts as not packed; getDate must not return null here,
        // or equals cannot be called.
        if (item.getDate().equals("Y")) {
            viewHolder.tickView.setImageResource(R.drawable.tick_active);
            // Strike-through is added with a bitwise OR and removed with AND NOT so other paint
            // flags stay; both branches run because recycled holders keep the previous row's
            // flags.
            viewHolder.itemName.setPaintFlags(viewHolder.itemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.tickView.setImageResource(R.drawable.tick);
            viewHolder.itemName.setPaintFlags(viewHolder.itemName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        // section and position are captured at bind time; notifyDataSetChanged after the removal
        // rebinds every row, so the remaining rows get fresh indices.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyListDetailActivity) context).removeItem(section, position);
                notifyDataSetChanged();
            }
        });
        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new value is set before updateChildPacked so the database receives it, and
                // the listener hears of the change only after that write; the row is then restyled
                // directly without rebinding.
                if (item.getDate().equals("Y")) {
                    item.setDate("N");
                    database.updateChildPacked(item, userListId);
                    listener.onItemUnchecked();
                    viewHolder.tickView.setImageResource(R.drawable.tick);
                    viewHolder.itemName.setPaintFlags(viewHolder.itemName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                } else {
                    item.setDate("Y");
                    database.updateChildPacked(item, userListId);
                    listener.onItemChecked();
                    viewHolder.tickView.setImageResource(R.drawable.tick_active);
                    viewHolder.itemName.setPaintFlags(viewHolder.itemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        });
    }

    public void setItems(List<ChecklistEntry> items) {
        // Stores the reference without notifying; the caller must refresh the view.
        this.items = items;
    }

    @Override
    public void bindSectionHeader(RecyclerView.ViewHolder holder, int section) {
        HeaderHolder viewHolder = (HeaderHolder) holder;
        viewHolder.headerName.setText(items.get(section).getName());
        // The banner shows on section 0 and on every DialogConstants.bannerInterval-th section. The
        // divisor must not be zero.
        int sec = section % DialogConstants.bannerInterval;
        if (sec == 0) {
            viewHolder.adContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    @Override
    public int getSectionRowCount(int section) {
        // Sections with no children lose their header too, because SectionedAdapter skips them, so
        // removing a section's last row drops its header on the next count.
        return items.get(section).getItems().size();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView headerName;
        private final LinearLayout adContainer;

        public HeaderHolder(View view) {
            super(view);
            headerName = (TextView) view.findViewById(R.id.tvHeaderName);
            adContainer = (LinearLayout) view.findViewById(R.id.llAdContainer);
            // Clears leftover children so each holder carries one banner, created once here;
            // bindSectionHeader only toggles its visibility.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(manager.createBannerAd(context, com.google.android.gms.ads.AdSize.BANNER));
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView itemName;
        private ImageView tickView;
        private ImageView deleteView;
        private RelativeLayout rowLayout;

        public ItemHolder(View view) {
            super(view);
            itemName = (TextView) view.findViewById(R.id.tvItemName);
            tickView = (ImageView) view.findViewById(R.id.ivTick);
            deleteView = (ImageView) view.findViewById(R.id.ivDelete);
            rowLayout = (RelativeLayout) view.findViewById(R.id.rl);
        }
    }

    public interface DetailChangeListener {
        public void onItemChecked();
        public void onItemUnchecked();
    }
}
