/*
 * Feeds a list of departments to an AdapterView as single text rows, reusing recycled views
 * through a holder stored in each view's tag. Only the name is written to each row.
 */
package com.obratia.app.ui.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obratia.app.R;
import com.obratia.app.model.VisitorDepartments;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<VisitorDepartments> visitorDepartments;
    private String visTxtclr, visTxtSize;

    public DepartmentAdapter(Context context, List<VisitorDepartments> visitors, String visTxtclr, String visTxtSize) {
        layoutInflater = LayoutInflater.from(context);
        this.visitorDepartments = visitors;
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }


    @Override
    public int getCount() {
        return visitorDepartments.size();
    }

    public List<VisitorDepartments> getVisitorDepartments() {
        return visitorDepartments;
    }

    /**
     * Returns the position, not the department; pass that index to getVisitorDepartments to get
     * the object.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleAdapter.ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and tagged;
        // otherwise the tag already holds the holder, which saves a findViewById on each bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent, false);
            viewHolder = new SimpleAdapter.ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SimpleAdapter.ViewHolder) convertView.getTag();
        }

        // The AdapterView asks only for positions from 0 to getCount minus one, so this lookup
        // stays in range while the list is unchanged.
        VisitorDepartments departments = visitorDepartments.get(position);

        viewHolder.textView.setText(departments.getName());

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView textView;
    }
}
