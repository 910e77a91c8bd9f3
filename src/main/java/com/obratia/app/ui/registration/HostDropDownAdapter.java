/*
 * Supplies rows for a list or drop-down built from HostExtraDropDownList items, showing each
 * item's getValue text in one text view. Rows are inflated from simple_list_item and reuse a
 * holder stored in the row's tag, and every row is styled with the color and size strings given at
 * construction.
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
import com.obratia.app.model.HostExtraDropDownList;

import java.util.List;

public class HostDropDownAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<HostExtraDropDownList> hostExtraDropDownLists;
    /**
     * These strings are parsed again for every row shown. A bad color makes Color.parseColor
     * throw, and a non-numeric or null size makes Float.parseFloat throw during getView.
     */
    String visTxtSize, visTxtclr;

    public HostDropDownAdapter(Context context, List<HostExtraDropDownList> hostExtraDropDownLists, String visTxtclr, String visTxtSize) {
        layoutInflater = LayoutInflater.from(context);
        this.hostExtraDropDownLists = hostExtraDropDownLists;
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so changes to it appear only after the owning
        // view asks the adapter again.
        return hostExtraDropDownLists.size();
    }

    public List<HostExtraDropDownList> hostExtraDropDownLists() {
        return hostExtraDropDownLists;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the HostExtraDropDownList at that position; the element
        // is available through hostExtraDropDownLists().
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is created once per inflated row and read back from the tag when the row is
        // recycled, which avoids a new findViewById call per bind.
        SimpleAdapter.ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.simple_list_item, viewGroup, false);
            holder = new SimpleAdapter.ViewHolder();
            holder.textView = view.findViewById(R.id.text_view);
            view.setTag(holder);

        } else {
            holder = (SimpleAdapter.ViewHolder) view.getTag();
        }
        holder.textView.setText(hostExtraDropDownLists.get(i).getValue());
        holder.textView.setTextColor(Color.parseColor(visTxtclr));
        // The size is applied in scaled pixels, so a size string of "14" gives 14sp text.
        holder.textView.setTextSize(Float.parseFloat(visTxtSize));
        return view;
    }

    static class ViewHolder {
        TextView textView;

    }
}
