/*
 * Shows the "In" visitor entries as rows in a list. Each text field falls back to "Not Available"
 * when its value is empty. A marker is shown only for entries flagged overdue. The profile picture
 * is loaded through Glide with caching turned off. Tapping a row opens CreateVisitDetailsActivity
 * with action "in" and that entry's picture, visit id and status.
 */
package com.obratia.app.ui.fragment.visitehome.visiteehome;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.model.visiteesummarydetail.In;
import com.obratia.app.ui.createvisitdetails.CreateVisitDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InAdapter extends RecyclerView.Adapter<InAdapter.MyViewHolder> {

    /**
     * The activity passed in, used as the Glide context and to start the details screen.
     */
    Context ctx;
    List<In> visiteeIn;

    /**
     * Holds the given list by reference, so its size and items are read at each bind.
     */
    public InAdapter(FragmentActivity activity, List<In> in) {
        ctx = activity;
        visiteeIn = in;
    }

    @Override
    public InAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_visit_viewpage_recy_item_yellow_new, parent, false);
        InAdapter.MyViewHolder viewHolder = new InAdapter.MyViewHolder(rootView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Each field uses the same rule: a non-empty value is shown, and an empty one becomes "Not
        // Available". The getters must not return null, or isEmpty throws.
        if (!visiteeIn.get(position).getName().isEmpty()) {
            holder.visite_name.setText(visiteeIn.get(position).getName());
        } else {
            holder.visite_name.setText("Not Available");
        }
        if (!visiteeIn.get(position).getVisitorType().isEmpty()) {
            // The "" + prefix hands setText a String whatever the getter returns.
            holder.visite_type.setText("" + visiteeIn.get(position).getVisitorType());

        } else {
            holder.visite_type.setText("Not Available");
        }
        if (!visiteeIn.get(position).getInTime().isEmpty()) {
            holder.id_expected_time.setText(visiteeIn.get(position).getInTime());
        } else {
            holder.id_expected_time.setText("Not Available");
        }
        // The status view shows the expected out time, not a status word.
        if (!visiteeIn.get(position).getExpectedOutTime().isEmpty()) {
            holder.status.setText("" + visiteeIn.get(position).getExpectedOutTime());
        } else {
            holder.status.setText("Not Available");
        }
        if (!visiteeIn.get(position).getCompany().isEmpty()) {
            holder.from_details.setText("" + visiteeIn.get(position).getCompany());
        } else {
            holder.from_details.setText("Not Available");
        }

        Log.i("TAG", "onBindViewHolder: getIsOverDue " + visiteeIn.get(position).getIsOverDue());
        // The match ignores case, so "Yes" and "YES" show the marker. Any other value uses
        // INVISIBLE, which hides the marker but keeps its space so the row layout does not shift.
        if (visiteeIn.get(position).getIsOverDue().equalsIgnoreCase("yes")){
            holder.status_img.setVisibility(View.VISIBLE);
        }else {
            holder.status_img.setVisibility(View.INVISIBLE);
        }
        // These icons are fixed for this list and reset on every bind, so recycled rows never keep
        // icons from elsewhere.
        holder.expectedImg.setImageResource(R.drawable.in_time_gray);
        holder.expectedImgOut.setImageResource(R.mipmap.icon_overdue);
        // The "" + prefix means setText gets a String, never an int that it would treat as a
        // resource id.
        holder.badgeid.setText("" + visiteeIn.get(position).getBadgeId());
        // The current-status view is always hidden in this list.
        holder.currentStatus.setVisibility(View.GONE);
        // Disk and memory caches are both off, so every bind fetches the picture again from its
        // source.
        Glide.with(ctx).load(visiteeIn.get(position).getProfilePic()).fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(holder.visitorImage);
        // The listener captures this bind's position. The "badge" extra carries getVisitId, not
        // getBadgeId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, CreateVisitDetailsActivity.class);
                intent.putExtra("action","in");
                intent.putExtra("profile", visiteeIn.get(position).getProfilePic());
                intent.putExtra("badge", visiteeIn.get(position).getVisitId());
                intent.putExtra("status", visiteeIn.get(position).getCurrentStatus());
                ctx.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return visiteeIn.size();
    }


    /**
     * status_img is a TextView used only as the overdue marker, shown or hidden in
     * onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView userImg;
        CircleImageView visitorImage;
        TextView visite_name, from_details, visite_type, id_expected_time, status, badgeid, currentStatus,status_img;
        ImageView expectedImg,expectedImgOut;

        public MyViewHolder(View itemView) {
            super(itemView);
            userImg = (ImageView) itemView.findViewById(R.id.user_img);
            visitorImage = (CircleImageView) itemView.findViewById(R.id.visitor_image);
            visite_name = (TextView) itemView.findViewById(R.id.visite_name);
            from_details = (TextView) itemView.findViewById(R.id.from_details);
            visite_type = (TextView) itemView.findViewById(R.id.visite_type);
            id_expected_time = (TextView) itemView.findViewById(R.id.id_expected_time);
            status = (TextView) itemView.findViewById(R.id.status);
            expectedImg = (ImageView) itemView.findViewById(R.id.expected_img);
            expectedImgOut = (ImageView) itemView.findViewById(R.id.expected_img_out);
            badgeid = (TextView) itemView.findViewById(R.id.badgeid);
            currentStatus = (TextView) itemView.findViewById(R.id.current_status);
            status_img = (TextView) itemView.findViewById(R.id.status_img);
        }
    }
}
