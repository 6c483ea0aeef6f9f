/*
 * Feeds checklist entries to a spinner and shows each entry's name in the same spinner_item row
 * for both the closed view and the drop-down list.
 */
package app.checklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.dialog.ChecklistEntry;

import com.vapps.travelchecklist.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<ChecklistEntry> {

    private LayoutInflater inflater;
    private List<ChecklistEntry> items;
    private Context context;

    public CategoryAdapter(Context context, int rowLayout, List<ChecklistEntry> list) {
        super(context, rowLayout, list);
        items = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no view is reused by either
     * getView or getDropDownView.
     */
    private View buildView(int position, View convertView, ViewGroup parent) {
        View listView = inflater.inflate(R.layout.spinner_item, parent, false);
        TextView nameView = (TextView) listView.findViewById(R.id.tvSpinnerItem);
        nameView.setText(items.get(position).getName());
        return listView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows instead of failing before data
        // arrives.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public ChecklistEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }
}
