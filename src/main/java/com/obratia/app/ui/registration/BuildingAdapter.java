/*
 * Feeds a list of buildings to an AdapterView as one text row per entry, coloured and sized from
 * strings passed in at construction. Rows reuse recycled views through a holder kept in each
 * view's tag.
 */
package com.obratia.app.ui.registration;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obratia.app.R;
import com.obratia.app.model.VisitorBuildings;

import java.util.List;

public class BuildingAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<VisitorBuildings> visitorBuildings;
    String visTxtclr, visTxtSize;

    public BuildingAdapter(Context context, List<VisitorBuildings> visitors, String visTxtclr, String visTxtSize) {
        layoutInflater = LayoutInflater.from(context);
        this.visitorBuildings = visitors;
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }


    @Override
    public int getCount() {
        return visitorBuildings.size();
    }

    public List<VisitorBuildings> getVisitorBuildings() {
        return visitorBuildings;
    }

    /**
     * Returns the position, not the building; callers get the object by passing that index to
     * getVisitorBuildings.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type is SimpleAdapter's, so every recycled row must have been tagged with
        // that class.
        SimpleAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent, false);
            viewHolder = new SimpleAdapter.ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SimpleAdapter.ViewHolder) convertView.getTag();
        }

        VisitorBuildings visitors = visitorBuildings.get(position);

        viewHolder.textView.setText(visitors.getName());
        // Both strings are parsed on every bind: a colour such as #FF0000, and a size such as 16,
        // which setTextSize reads as 16 sp.
        viewHolder.textView.setTextColor(Color.parseColor(visTxtclr));
        viewHolder.textView.setTextSize(Float.parseFloat(visTxtSize));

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
