/*
 * Shows checklist entries as a sectioned list of tappable rows. Each top-level entry from setItems
 * becomes a header, and its getItems children become the rows under it. SectionedAdapter maps
 * adapter positions to section and row indices, and this class answers the counts from the same
 * list. A tap flips the child's checked flag and passes the section entry and the new state to the
 * shared ActionHelper. It also notifies the hosting AddMoreItemListActivity, so the context must
 * be that activity.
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
import com.vapps.travelchecklist.activity.AddMoreItemListActivity;

import java.util.List;

public class AddMoreItemAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChecklistEntry> items;
    /**
     * Shared helper that receives check changes for each section entry and builds the banner views
     * for headers.
     */
    private ActionHelper manager = ActionHelper.getInstance();

    public AddMoreItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getChildViewType(int section, int position, int absolutePosition) {
        // Only delegates, so every child row gets the default type and onCreateViewHolder sends it
        // to the item layout.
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
        ItemHolder viewHolder = (ItemHolder) holder;
        // section and position come from SectionedAdapter's mapping, so they are valid only while
        // items matches the list used for the last count.
        final ChecklistEntry item = items.get(section).getItems().get(position);
        final ChecklistEntry parent = items.get(section);
        viewHolder.itemName.setText(item.getName());
        // Both branches set the tick image because a recycled holder still shows whatever its
        // previous row had.
        if (item.isChecked()) {
            viewHolder.tickView.setImageResource(R.drawable.tick_active);
        } else {
            viewHolder.tickView.setImageResource(R.drawable.tick);
        }
        // A new listener is set on each bind, so the captured item and parent always belong to the
        // row now shown.
        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is restyled directly instead of being rebound, so the model flag, the
                // helper, the activity and the tick must all change together here.
                if (item.isChecked()) {
                    item.setChecked(false);
                    manager.setItemChecked(parent, false);
                    ((AddMoreItemListActivity) context).onSelectionChanged(false);
                    viewHolder.tickView.setImageResource(R.drawable.tick);
                } else {
                    item.setChecked(true);
                    manager.setItemChecked(parent, true);
                    ((AddMoreItemListActivity) context).onSelectionChanged(true);
                    viewHolder.tickView.setImageResource(R.drawable.tick_active);
                }
            }
        });
    }

    public void setItems(List<ChecklistEntry> items) {
        // Only stores the reference and does not notify, so the caller must refresh the
        // RecyclerView after replacing the list.
        this.items = items;
    }

    @Override
    public void bindSectionHeader(RecyclerView.ViewHolder holder, int section) {
        HeaderHolder viewHolder = (HeaderHolder) holder;
        viewHolder.headerName.setText(items.get(section).getName());
        // The banner shows on section 0 and then on every DialogConstants.bannerInterval-th section.
        // With a divisor of 3 that is sections 0, 3 and 6. The divisor must not be zero.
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
        // Sections whose child list is empty get no header either, because SectionedAdapter skips
        // them while showEmptySections is false.
        return items.get(section).getItems().size();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView headerName;
        private final LinearLayout adContainer;

        public HeaderHolder(View view) {
            super(view);
            headerName = (TextView) view.findViewById(R.id.tvHeaderName);
            adContainer = (LinearLayout) view.findViewById(R.id.llAdContainer);
            // Clears any views left in the container, so each header holder carries exactly one
            // medium-rectangle banner, built once here; bindSectionHeader only shows or hides it.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            adContainer.addView(manager.createBannerAd(context, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE));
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
}
