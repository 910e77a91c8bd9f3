/*
 * Supplies rows for a list or drop-down built from VisitorDurationList items, showing each item's
 * getDurationId value in a single text view. Rows are inflated from simple_list_item and recycled
 * through a holder kept as the row's tag, and every row gets the color and size strings passed to
 * the constructor.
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
import com.obratia.app.model.VisitorDurationList;

import java.util.List;

public class DurationAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<VisitorDurationList> visitorDurationLists;
    /**
     * Both strings are parsed on every getView call rather than once. A malformed color or size
     * throws at that point, not in the constructor.
     */
    String visTxtSize, visTxtclr;

    public DurationAdapter(Context context, List<VisitorDurationList> itemList, String visTxtclr, String visTxtSize) {
        layoutInflater = LayoutInflater.from(context);
        this.visitorDurationLists = itemList;
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }

    @Override
    public int getCount() {
        return visitorDurationLists.size();
    }

    public List<VisitorDurationList> visitorDurationLists() {
        return visitorDurationLists;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the list element, so callers read items through
        // visitorDurationLists().
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row already carries the holder set when it was inflated, so findViewById runs
        // only once per row view.
        SimpleAdapter.ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.simple_list_item, viewGroup, false);
            holder = new SimpleAdapter.ViewHolder();
            holder.textView = view.findViewById(R.id.text_view);
            view.setTag(holder);

        } else {
            holder = (SimpleAdapter.ViewHolder) view.getTag();
        }
        holder.textView.setText(visitorDurationLists.get(i).getDurationId());
        holder.textView.setTextColor(Color.parseColor(visTxtclr));
        // setTextSize with a plain float uses scaled pixels, so a size string of "18" gives 18sp
        // text.
        holder.textView.setTextSize(Float.parseFloat(visTxtSize));
        return view;
    }

    static class ViewHolder {
        TextView textView;

    }
}
