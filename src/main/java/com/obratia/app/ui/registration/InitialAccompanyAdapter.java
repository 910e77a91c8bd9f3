package com.obratia.app.ui.registration;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.app.R;
import com.obratia.app.model.accompany.AccompanyList;

import java.util.List;

/**
 * Lists accompanying persons with a delete icon per row. Deleting removes the entry from the list
 * passed in, so the caller's list changes too.
 */
public class InitialAccompanyAdapter extends RecyclerView.Adapter<InitialAccompanyAdapter.MyViewHolder> {
    Context context;
    List<AccompanyList> data;
    /**
     * Null when the two-argument constructor is used; deletes then only update the rows.
     */
    InitialAccompanyAdapter.DeleteItem deleteItem;

    public InitialAccompanyAdapter(Activity context, List<AccompanyList> data) {
        this.context = context;
        this.data = data;
    }

    public InitialAccompanyAdapter(Activity context, List<AccompanyList> data, DeleteItem deleteItem) {
        this.context = context;
        this.data = data;
        this.deleteItem = deleteItem;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.first_activity_recycler_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    // Binds the data of one row to its view holder
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //Set name and number
        holder.userName.setText(data.get(position).getName() + " " + data.get(position).getLname());
        holder.userNumber.setText(data.get(position).getNumber());

        // Delete is always shown, since a recycled row may have had it hidden by other code.
        holder.delete.setVisibility(View.VISIBLE);

        //Delete Button click listener for deleting row item
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Delete item from the list
                data.remove(pos);

                notifyItemRemoved(pos); // Update layout
                // Rows below the removed one move up by one; rebinding them refreshes their
                // contents.
                notifyItemRangeChanged(pos, data.size()); //Redraw items below this layout

                // Only the three-argument constructor sets a listener.
                if (deleteItem != null) {
                    deleteItem.deleteItemUIUpdate(); //Notify the listener that an item was deleted
                }
            }
        });

    }

    // Return the size of the recycler item.
    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userName, userNumber;
        ImageView delete;

        public MyViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.user_name);
            userNumber = view.findViewById(R.id.user_number);
            delete = view.findViewById(R.id.delete);
        }
    }

    //Interface for deleting selected item
    public interface DeleteItem {

        void deleteItemUIUpdate();
    }

}
