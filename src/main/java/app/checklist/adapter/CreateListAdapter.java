/*
 * Shows checklist entries as sections and rows built from setItems, with large banners in the
 * headers. A tap flips the child's checked flag and passes the section entry and the new state to
 * ActionHelper. It also notifies CreateListActivity, so the context must be that activity. Each
 * tap records or clears the child in a map keyed by its getTotalItems value, and callers read that
 * map through getCheckedStates.
 */
package app.checklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHelper;
import app.dialog.ChecklistEntry;
import app.dialog.DialogConstants;

import com.vapps.travelchecklist.R;
import com.vapps.travelchecklist.activity.CreateListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateListAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChecklistEntry> items;
    /**
     * Keys are the getTotalItems values of children checked by a tap here, and the values are
     * always true, because unchecking removes the key instead of storing false. Two checked
     * children with the same value share one key, so unchecking either removes it.
     */
    private Map<Integer, Boolean> checkedStates;
    private ActionHelper manager;

    public CreateListAdapter(Context context) {
        this.context = context;
        manager = ActionHelper.getInstance();
        checkedStates = new HashMap<>();
    }

    @Override
    public int getChildViewType(int section, int position, int absolutePosition) {
        return super.getChildViewType(section, position, absolutePosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the section header view type
        if (viewType == -2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_list_item_header, parent, false);
            return new HeaderHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_list_item_main, parent, false);
            return new ItemHolder(v);
        }
    }

    @Override
    public void bindChild(RecyclerView.ViewHolder holder, final int section, int position, int absolutePosition) {
        final ItemHolder viewHolder = (ItemHolder) holder;
        // section and position come from SectionedAdapter's mapping, so they are valid only while
        // items matches the list used for the last count.
        final ChecklistEntry item = items.get(section).getItems().get(position);
        final ChecklistEntry parent = items.get(section);
        viewHolder.itemName.setText(item.getName());
        // Both branches set the image because recycled holders keep the tick of their previous
        // row.
        if (item.isChecked()) {
            viewHolder.tickView.setImageResource(R.drawable.tick_active);
        } else {
            viewHolder.tickView.setImageResource(R.drawable.tick);
        }
        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model, helper, activity, view and map are all updated in place without
                // rebinding; skipping one leaves them out of step until the next full bind.
                if (item.isChecked()) {
                    item.setChecked(false);
                    manager.setItemChecked(parent, false);
                    ((CreateListActivity) context).onSelectionChanged(false);
                    viewHolder.tickView.setImageResource(R.drawable.tick);
                    // Only a tap-driven uncheck removes a key. A child that arrives already
                    // checked is not in the map until it is tapped off and then on again.
                    if (checkedStates.containsKey(item.getTotalItems())) {
                        checkedStates.remove(item.getTotalItems());
                    }
                } else {
                    item.setChecked(true);
                    manager.setItemChecked(parent, true);
                    ((CreateListActivity) context).onSelectionChanged(true);
                    viewHolder.tickView.setImageResource(R.drawable.tick_active);
                    checkedStates.put(item.getTotalItems(), true);
                }
            }
        });
    }

    public void setItems(List<ChecklistEntry> items) {
        // Stores the reference without notifying. checkedStates is not reset here, so keys from an
        // earlier list survive a new one.
        this.items = items;
    }

    @Override
    public void bindSectionHeader(RecyclerView.ViewHolder holder, int section) {
        HeaderHolder viewHolder = (HeaderHolder) holder;
        viewHolder.headerName.setText(items.get(section).getName());
        // The banner shows on section 0 and on every DialogConstants.bannerInterval-th section after
        // it. The divisor must not be zero.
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
        return items.get(section).getItems().size();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView headerName;
        private final LinearLayout adContainer;

        public HeaderHolder(View view) {
            super(view);
            headerName = (TextView) view.findViewById(R.id.tvHeaderName);
            adContainer = (LinearLayout) view.findViewById(R.id.llAdContainer);
            // Empties the container so each holder carries one banner, created once here;
            // bindSectionHeader only toggles its visibility.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(manager.createBannerAd(context, com.google.android.gms.ads.AdSize.LARGE_BANNER));
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView itemName;
        private LinearLayout rowLayout;
        private ImageView tickView;

        public ItemHolder(View view) {
            super(view);
            itemName = (TextView) view.findViewById(R.id.tvItemName);
            rowLayout = (LinearLayout) view.findViewById(R.id.ll);
            tickView = (ImageView) view.findViewById(R.id.ivTick);
        }
    }

    public Map<Integer, Boolean> getCheckedStates() {
        // Returns the live map rather than a copy, so later taps change what the caller holds.
        return checkedStates;
    }
}
