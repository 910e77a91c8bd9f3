/*
 * Backs a RecyclerView in one of two modes, chosen by the constructor: rows built from JSON
 * objects, or a grid of plain text cells. The mode is decided by whether mCells is non-null, and
 * that single test selects the layout, the binding and the item count. In JSON mode the four row
 * labels come from the static SecondStepActivity.dataHeading list, while the values come from each
 * object. Taps on a cell's txt_view_details view are forwarded with the adapter position to a
 * listener set by setClickListener.
 */
package com.obmeren.registers.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.app.R;
import com.obmeren.registers.ui.secondstep.SecondStepActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private ArrayList<JSONObject> mData;
    private List<String> mCells;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context mContext;


    // data is passed into the constructor
    public RecyclerViewAdapter(Context context,ArrayList<JSONObject> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // a grid of texts, one per cell (ThirdStepActivity); a tap on a cell reports its position
    public RecyclerViewAdapter(Context context, List<String> cells) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mCells = cells;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Grid mode inflates grid_cell_item and JSON mode inflates recycler_view_item; both
        // layouts are bound by the same ViewHolder.
        View view = mInflater.inflate(mCells != null ? R.layout.grid_cell_item : R.layout.recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views of each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marks every holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        if (mCells != null) {
            holder.txt_view_details.setText(mCells.get(position));
            return;
        }
        try {
            JSONObject item = mData.get(position);
            holder.badgeid.setText(item.getString("id"));

            // dataHeading needs at least four entries, and every object needs "id" and fieldValue1
            // to fieldValue4. A missing one throws, the exception is caught below, and the
            // remaining views of that row stay unset.
            holder.txt_label_1.setText(SecondStepActivity.dataHeading.get(0));
            holder.txt_label_2.setText(SecondStepActivity.dataHeading.get(1));
            holder.txt_label_3.setText(SecondStepActivity.dataHeading.get(2));
            holder.txt_label_4.setText(SecondStepActivity.dataHeading.get(3));

            holder.txt_label_1_value.setText(item.getString("fieldValue1"));
            holder.txt_label_2_value.setText(item.getString("fieldValue2"));
            holder.txt_label_3_value.setText(item.getString("fieldValue3"));
            holder.txt_label_4_value.setText(item.getString("fieldValue4"));

        }catch (Exception e) {
            e.printStackTrace();
        }

    }


    // total number of rows
    @Override
    public int getItemCount() {
        // In JSON mode mData must be non-null, because only the cells list is checked here.
        return mCells != null ? mCells.size() : mData.size();
    }


    // holds the views of each row
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  badgeid;
        TextView txt_label_1, txt_label_1_value;
        TextView txt_label_2, txt_label_2_value;
        TextView txt_label_3, txt_label_3_value;
        TextView txt_label_4, txt_label_4_value;
        TextView txt_view_details;

        ViewHolder(View itemView) {
            super(itemView);

            // txt_view_details is dereferenced at once, so it must exist in both layouts; the
            // other lookups return null when their id is absent from the inflated layout.
            txt_view_details = itemView.findViewById(R.id.txt_view_details);
            txt_view_details.setOnClickListener(this);
            badgeid = itemView.findViewById(R.id.badgeid);
            txt_label_1 = itemView.findViewById(R.id.txt_label_1);
            txt_label_1_value = itemView.findViewById(R.id.txt_label_1_value);

            txt_label_2 = itemView.findViewById(R.id.txt_label_2);
            txt_label_2_value = itemView.findViewById(R.id.txt_label_2_value);

            txt_label_3 = itemView.findViewById(R.id.txt_label_3);
            txt_label_3_value = itemView.findViewById(R.id.txt_label_3_value);

            txt_label_4 = itemView.findViewById(R.id.txt_label_4);
            txt_label_4_value = itemView.findViewById(R.id.txt_label_4_value);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, so listeners should check for it before indexing.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public JSONObject getItem(int id) {
        // Only valid in JSON mode; in grid mode mData is null, and callers must read their own
        // cells list instead.
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // The listener can be set or replaced at any time, because onClick reads the field on each
        // tap; until it is set, taps are ignored.
        this.mClickListener = itemClickListener;
    }

    // receives clicks on a row's details view
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }




}
