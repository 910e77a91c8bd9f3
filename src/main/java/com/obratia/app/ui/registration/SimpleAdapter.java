package com.obratia.app.ui.registration;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obratia.app.R;
import com.obratia.app.model.VisitorTypes;

import java.util.List;

/**
 * Lists visitor type names. All rows share one text colour and one size, both passed in as
 * strings.
 */
public class SimpleAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<VisitorTypes> visitorTypes;
    String visTxtclr;
    String visTxtSize;

    public SimpleAdapter(Context context, List<VisitorTypes> visitorTypes, String visTxtclr,String visTxtSize) {
        this.layoutInflater = LayoutInflater.from(context);
        this.visitorTypes = visitorTypes;
        Log.e("visitortxtclr", ""+visTxtclr);
        this.visTxtclr = visTxtclr;
        this.visTxtSize = visTxtSize;
    }

    @Override
    public int getCount() {
        // visitorTypes must be non-null. The same list is kept, so later changes to it show up
        // after notifyDataSetChanged().
        return visitorTypes.size();
    }

    public List<VisitorTypes> getList(){
        return visitorTypes;
    }

    /**
     * Returns the position itself, not the VisitorTypes. Callers get the item with
     * getList().get(position).
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {
            // parent is passed for its layout params, with attach set to false because the
            // ListView adds the row itself.
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent, false);

            // Creates a ViewHolder and stores a reference to the child view
            // we want to bind data to.
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_view);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.

        holder.textView.setText(visitorTypes.get(position).getName());
        // visTxtclr must be in a form that Color.parseColor accepts, such as "#FF0000". Anything
        // else throws IllegalArgumentException on every row.
        holder.textView.setTextColor(Color.parseColor(visTxtclr));
        // visTxtSize is parsed on each bind and taken as sp, so "16" gives 16sp text. A
        // non-numeric string throws NumberFormatException.
        holder.textView.setTextSize(Float.parseFloat(visTxtSize));
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
