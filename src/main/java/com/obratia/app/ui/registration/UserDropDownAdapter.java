/*
 * Feeds a list of VisitorExtraDropDownList entries to a list or spinner widget, showing each
 * entry's value in a single text view styled with a color string and a size string given at
 * construction. getView inflates the row layout only when no recycled view is offered. It caches
 * the text view in a SimpleAdapter.ViewHolder stored as the row's tag, so recycled rows skip the
 * view lookup.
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
import com.obratia.app.model.VisitorExtraDropDownList;

import java.util.List;

public class UserDropDownAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<VisitorExtraDropDownList> visitorExtraDropDownLists;
    String visTxtclr;
    String visTxtSize;

    /**
     * Both style strings are kept as given and parsed again for every row in getView, so bad
     * values fail only when a row is drawn.
     */
    public UserDropDownAdapter(Context context, List<VisitorExtraDropDownList> visitorExtraDropDownLists,String visTxtclr,String visTxtSize) {

        this.layoutInflater = LayoutInflater.from(context);
        this.visitorExtraDropDownLists = visitorExtraDropDownLists;
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, so a null list fails here and an empty list shows
        // no rows.
        return visitorExtraDropDownLists.size();
    }

    public List<VisitorExtraDropDownList> getVisitorExtraDropDownLists(){
        return visitorExtraDropDownLists;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder
    {

        TextView textView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent,false);
            viewHolder = new SimpleAdapter.ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(viewHolder);
        }

        else
        {

            viewHolder=(SimpleAdapter.ViewHolder) convertView.getTag();
        }


        viewHolder.textView.setText(visitorExtraDropDownLists.get(position).getValue());
        // Color.parseColor accepts forms such as "#RRGGBB"; anything else throws
        // IllegalArgumentException while the row is being built.
        viewHolder.textView.setTextColor(Color.parseColor(visTxtclr));
        // setTextSize(float) reads the number as scaled pixels, so "14" gives 14sp; non-numeric
        // text throws NumberFormatException.
        viewHolder.textView.setTextSize(Float.parseFloat(visTxtSize));



        return convertView;
    }
}
