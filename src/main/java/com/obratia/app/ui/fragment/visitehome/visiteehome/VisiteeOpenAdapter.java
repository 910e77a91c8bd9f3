/*
 * Shows open visit records as rows in a RecyclerView. Each bind fills in the row's name, visitor
 * type, status label and icon, badge id and company, and loads the profile picture with Glide.
 * Tapping a row starts CreateVisitDetailsActivity with the action "open" and that record's visit
 * id, picture and status. The adapter keeps the caller's list by reference, so its size and
 * contents are read at the time of each call.
 */
package com.obratia.app.ui.fragment.visitehome.visiteehome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.model.visiteesummarydetail.Open;
import com.obratia.app.ui.createvisitdetails.CreateVisitDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VisiteeOpenAdapter extends RecyclerView.Adapter<VisiteeOpenAdapter.MyViewHolder> {

    /**
     * The activity passed in, used both as Glide's context and to start the details screen.
     */
    Context context;
    /**
     * This is the caller's list and is not copied, so getItemCount and every bind see its current
     * contents.
     */
    List<Open> openList;

    public VisiteeOpenAdapter(FragmentActivity activity, List<Open> openList) {
        this.context = activity;
        this.openList = openList;

    }

    @Override
    public VisiteeOpenAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_visit_viewpag_recy_item_new, parent, false);
        return new VisiteeOpenAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisiteeOpenAdapter.MyViewHolder holder, int position) {

        // An empty name shows "Not Available". The name must not be null, because isEmpty is
        // called on it directly.
        if (!openList.get(position).getName().isEmpty()) {
            holder.visite_name.setText(openList.get(position).getName());
        } else {
            holder.visite_name.setText("Not Available");
        }
        if (!openList.get(position).getVisitorType().isEmpty()) {
            holder.visite_type.setText("" + openList.get(position).getVisitorType());
        } else {
            holder.visite_type.setText("Not Available");
        }
        // The expected-time row is hidden for every open visit.
        holder.expectedTimeLay.setVisibility(View.GONE);

        Log.e("STATUS", "" + openList.get(position).getCurrentStatus());
        // The separate status text is always hidden, and the raw status goes into currentStatus
        // instead.
        holder.status.setVisibility(View.GONE);
        if (!openList.get(position).getCurrentStatus().isEmpty()) {
            holder.currentStatus.setText("" + openList.get(position).getCurrentStatus());
            holder.statusImg.setVisibility(View.VISIBLE);
            // The comparisons ignore case, so "CREATED" and "Approved" both get the approved icon
            // with a green label. Any other non-empty value, such as "pending", gets the
            // awaiting-approval icon and an orange label.
            if (openList.get(position).getCurrentStatus().equalsIgnoreCase("created")) {
                holder.statusImg.setImageResource(R.mipmap.icon_approved_12);
                //status txt and color change
                holder.txtStatus.setText("Created");
                holder.txtStatus.setTextColor(Color.parseColor("#4CAF50"));
            } else if (openList.get(position).getCurrentStatus().equalsIgnoreCase("approved")) {
                holder.statusImg.setImageResource(R.mipmap.icon_approved_12);
                //status txt and color change
                holder.txtStatus.setText("Approved");
                holder.txtStatus.setTextColor(Color.parseColor("#4CAF50"));
            }else {
                holder.statusImg.setImageResource(R.mipmap.icon_awaiting_approval_12);
                //status txt and color change
                holder.txtStatus.setText("Awaiting Approval");
                holder.txtStatus.setTextColor(Color.parseColor("#FF9D00"));

            }
        } else {
            // Holders are recycled, so an empty status has to hide the icon and clear the label.
            // Otherwise the previous row's values would still show.
            holder.statusImg.setVisibility(View.GONE);
            holder.currentStatus.setText("Not Available ");
            holder.txtStatus.setText("");
        }
        // Concatenating with "" turns the badge id into text whatever its type.
        holder.badgeid.setText("" + openList.get(position).getBadgeId());


        if (!openList.get(position).getCompany().isEmpty()) {
            holder.from_details.setText("" + openList.get(position).getCompany());
        } else {
            holder.from_details.setText("Not Available");
        }
        // With no disk cache and the memory cache skipped, the picture is loaded again on every
        // bind rather than served from cache.
        Glide.with(context)
                .load(openList.get(position).getProfilePic())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.visitorImage);

        // The listener is replaced on every bind, so a recycled row opens the record it is showing
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewDetails = new Intent(context, CreateVisitDetailsActivity.class);
                // The "badge" extra carries the visit id, not the badge id shown in the row.
                viewDetails.putExtra("action", "open");
                viewDetails.putExtra("badge", openList.get(position).getVisitId());
                viewDetails.putExtra("profile", openList.get(position).getProfilePic());
                viewDetails.putExtra("status", openList.get(position).getCurrentStatus());
                context.startActivity(viewDetails);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one row per entry in the list.
        return openList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView statusImg;
        TextView txtStatus;
        ImageView userImg;
        CircleImageView visitorImage;
        TextView visite_name, from_details,
                visite_type, id_expected_time, status, badgeid,currentStatus;
        LinearLayout expectedTimeLay;

        public MyViewHolder(View itemView) {
            super(itemView);
            statusImg = itemView.findViewById(R.id.status_img);
            userImg = itemView.findViewById(R.id.user_img);
            visitorImage = itemView.findViewById(R.id.visitor_image);
            visite_name = itemView.findViewById(R.id.visite_name);
            from_details = itemView.findViewById(R.id.from_details);
            visite_type = itemView.findViewById(R.id.visite_type);
            id_expected_time = itemView.findViewById(R.id.id_expected_time);
            currentStatus = itemView.findViewById(R.id.current_status);
            badgeid = itemView.findViewById(R.id.badgeid);
            status = itemView.findViewById(R.id.status);
            expectedTimeLay = itemView.findViewById(R.id.expected_time);
            txtStatus = itemView.findViewById(R.id.txtStatus);
        }
    }
}
