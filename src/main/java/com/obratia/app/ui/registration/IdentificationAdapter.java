/*
 * Shows a list of visitor ID proof entries in a list-style view, one line of text per entry with
 * its name. The text colour and size arrive as strings when the adapter is built. The constructor
 * stores the list, and getCount and getView both read that same list, so a change to the list
 * outside the adapter shows on the next layout pass. Each row is inflated once and then reused
 * through a holder kept in the view's tag.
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
import com.obratia.app.model.VisitorIdProofList;

import java.util.List;

public class IdentificationAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<com.obratia.app.model.VisitorIdProofList> visitorIdProofLists;
    /**
     * Both strings are parsed again on every row bind. The colour goes through Color.parseColor
     * and the size through Float.parseFloat, in sp.
     */
    String visTxtclr, visTxtSize;

    public IdentificationAdapter(Context context, List<com.obratia.app.model.VisitorIdProofList> visitorIdProofLists, String visTxtclr, String visTxtSize) {
        layoutInflater = LayoutInflater.from(context);
        this.visitorIdProofLists = visitorIdProofLists;
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }


    @Override
    public int getCount() {
        return visitorIdProofLists.size();
    }

    public List<com.obratia.app.model.VisitorIdProofList> getVisitorIdProofLists() {
        return visitorIdProofLists;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleAdapter.ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the lookup by id runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent, false);
            holder = new SimpleAdapter.ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(holder);
        } else {

            // Get holder
            holder = (SimpleAdapter.ViewHolder) convertView.getTag();
        }

        // Set text
        holder.textView.setText(visitorIdProofLists.get(position).getName());
        // For example, visTxtclr "#FF0000" with visTxtSize "14" gives red 14 sp text. A colour
        // string parseColor cannot read throws IllegalArgumentException, and a non-numeric size
        // throws NumberFormatException, so the bind fails.
        holder.textView.setTextColor(Color.parseColor(visTxtclr));
        holder.textView.setTextSize(Float.parseFloat(visTxtSize));


        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
