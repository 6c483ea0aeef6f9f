package app.checklist.adapter;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * Utility class to help implement a {@link RecyclerView.Adapter} that has a simple sectioned layout (flat, no layer of nested
 * items, just sections and the children within the sections).
 * 
 * @param <VH> the result type of the {@link #onCreateViewHolder(android.view.ViewGroup, int)} method
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Override to return the view type of a child row; -1 by default.
     */
    public int getChildViewType(int section, int position, int absolutePosition) {
        // Child rows default to -1 and headers to -2; subclasses test for -2 in
        // onCreateViewHolder.
        return -1;
    }

    /**
     * Override to return a stable id for the section, if necessary.
     * 
     * @param section the section
     * @return the stable id for the section
     */
    public long getSectionStableId(int section) {
        // The base RecyclerView.Adapter returns NO_ID here, so ids are not stable unless this is
        // overridden.
        return super.getItemId(section);
    }

    /**
     * Override to return a stable id for the section row, if necessary.
     * 
     * @param section the section index
     * @param position the position of the child within the section
     * @return the stable id for the section row
     */
    public long getChildStableId(int section, int position) {
        return super.getItemId(position);
    }

    /**
     * Override to set the view contents for the individual item view holders. The type of hold should be inferred from the
     * {@code section} and {@code position} parameters, or from the {@code absolutePosition}.
     * 
     * @param holder the view holder
     * @param section the section
     * @param position the position within the section, starting from 0 for the first child
     * @param absolutePosition the position within the whole adapter, starting from 0 for the first header of the first section
     */
    public abstract void bindChild(VH holder, int section, int position, int absolutePosition);

    /**
     * Returns the total number of sections in the adapter.
     */
    public abstract int getSectionCount();

    /**
     * The number of children in the section (not including the section header).
     * 
     * @param section the section
     * @return the number of children in the section (not including the section header)
     */
    public abstract int getSectionRowCount(int section);

    /**
     * Override if views of the same type are used for all section headers
     * 
     * @param sectionIndex the section index
     * @return the constant for section header views
     */
    public int getSectionViewType(int sectionIndex) {
        return -2;
    }

    public abstract void bindSectionHeader(VH holder, int section);

    //////// implementation //////

    // adapter position of each section header -> section index
    private final ArrayMap<Integer, Integer> sectionStarts = new ArrayMap<Integer, Integer>();

    /**
     * Returns {section index, child index within that section}. The loop needs keys in ascending
     * order: ArrayMap keeps entries sorted by hash code, and an Integer hashes to its own value.
     * With headers at 0 and 3, position 5 gives section 1 and child 5 - 3 - 1 = 1. The position
     * must be a child row that comes after at least one header.
     */
    private int[] getSectionInfo(int position) {
        synchronized (sectionStarts) {
            Integer result = -1;
            for (Integer index : sectionStarts.keySet()) {
                if (position <= index) {
                    break;
                }
                result = index;
            }
            return new int[] { sectionStarts.get(result), position - result - 1 };
        }
    }

    @Override
    public final int getItemCount() {
        // The header map is rebuilt on every count, so isSectionHeader and getSectionInfo are
        // valid only after getItemCount has run for the current data.
        sectionStarts.clear();
        int total = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int numChildren = getSectionRowCount(i);
            // Skipped sections keep their original index. With child counts 2, 0 and 3, headers
            // sit at 0 (section 0) and 3 (section 2), and the total is 7.
            if (showEmptySections || numChildren > 0) {
                sectionStarts.put(total, i);
                total += numChildren + 1;
            }
        }
        return total;
    }

    @Deprecated
    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            return getSectionStableId(sectionStarts.get(position));
        }
        int[] info = getSectionInfo(position);
        return getChildStableId(info[0], info[1]);
    }

    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // This variant is final and hands off to the base class, which calls the two-argument
        // bind. Every bind therefore goes through the header/child split below.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Deprecated
    @Override
    public final int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            return getSectionViewType(sectionStarts.get(position));
        }
        int[] info = getSectionInfo(position);
        return getChildViewType(info[0], info[1], position);
    }

    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        StaggeredGridLayoutManager.LayoutParams staggeredParams = null;

        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            // Grid params are replaced with staggered ones so that a full span can be set.
            staggeredParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            staggeredParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }

        if (isSectionHeader(position)) {
            if (staggeredParams != null) {
                // In a staggered grid, headers span every column and children take one.
                staggeredParams.setFullSpan(true);
            }
            bindSectionHeader(holder, sectionStarts.get(position));
        } else {
            if (staggeredParams != null) {
                staggeredParams.setFullSpan(false);
            }
            int[] info = getSectionInfo(position);
            bindChild(holder, info[0], info[1], position);
        }

        // Params are written back only when one of the two grid managers is in use.
        if (staggeredParams != null) {
            holder.itemView.setLayoutParams(staggeredParams);
        }
    }

    public final boolean isSectionHeader(int position) {
        // A position is a header exactly when the last getItemCount recorded it as a section
        // start.
        return sectionStarts.get(position) != null;
    }

    // when false, sections without children are left out
    private boolean showEmptySections;
}
