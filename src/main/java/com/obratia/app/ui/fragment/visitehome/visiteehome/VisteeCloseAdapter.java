/*
 * Shows closed visit records as rows in a RecyclerView, using its own row layout. Each bind fills
 * in the name, visitor type, in time, out time, company and badge id, sets the gray in and out
 * icons, and loads the profile picture with Glide. Tapping a row starts CreateVisitDetailsActivity
 * with the action "closed" and that record's picture, visit id and status. The list is held by
 * reference, so each call reads its current size and contents.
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
import com.obratia.app.model.visiteesummarydetail.Close;
import com.obratia.app.ui.createvisitdetails.CreateVisitDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VisteeCloseAdapter extends RecyclerView.Adapter<VisteeCloseAdapter.MyViewHolder>{

    /**
     * This is the caller's list, not a copy, and it is read on every bind and count.
     */
    List<Close> close;
    /**
     * The activity passed in, used for Glide and to start the details screen.
     */
    Context ctx;

    public VisteeCloseAdapter(FragmentActivity activity, List<Close> close) {
        this.close = close;
        this.ctx = activity;

    }

    @Override
    public VisteeCloseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is a different row layout from the open-visit adapter's, but it uses the same view
        // ids for the shared fields.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_visit_viewpage_recy_item_blue_new, parent, false);
        return new VisteeCloseAdapter.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(VisteeCloseAdapter.MyViewHolder holder, int position) {

        // Each empty text field falls back to "Not Available". Every getter here must return a
        // non-null string, because isEmpty is called on it directly.
        if (!close.get(position).getName().isEmpty()) {
            holder.visite_name.setText(close.get(position).getName());
        } else {
            holder.visite_name.setText("Not Available");
        }
        if (!close.get(position).getVisitorType().isEmpty()) {
            holder.visite_type.setText("" + close.get(position).getVisitorType());
        } else {
            holder.visite_type.setText("Not Available");
        }
        // The in time is shown in the view whose id is id_expected_time.
        if (!close.get(position).getInTime().isEmpty()){
            holder.id_expected_time.setText(""+close.get(position).getInTime());
        }
        else {
            holder.id_expected_time.setText("Not Available");
        }
        // The out time goes into the view whose id is status.
        if (!close.get(position).getOutTime().isEmpty()){
            holder.status.setText(""+close.get(position).getOutTime());
        }
        else {
            holder.status.setText("Not Available");
        }
        if (!close.get(position).getCompany().isEmpty()){
            holder.from_details.setText(""+close.get(position).getCompany());
        }
        else {
            holder.from_details.setText("Not Available");
        }
        // Both icons are set on every bind, so recycled rows always show the gray in and out
        // drawables.
        holder.expectedImg.setImageResource(R.drawable.in_time_gray);
        holder.expectedImgOut.setImageResource(R.drawable.out_time_gray);

        // Concatenating with "" turns the badge id into text whatever its type.
        holder.badgeid.setText(""+close.get(position).getBadgeId());
        Log.e("REFRESH %s",close.get(position).getCurrentStatus());

        // With no disk cache and the memory cache skipped, the picture is fetched again each time
        // a row is bound.
        Glide.with(ctx)
                .load(close.get(position).getProfilePic())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.visitorImage);

        // The listener is set again on every bind, so a recycled row opens the record it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewDetails = new Intent(ctx, CreateVisitDetailsActivity.class);
                // The action value "closed" differs from the open adapter's "open", and the other
                // extras use the same keys.
                viewDetails.putExtra("action","closed");
                viewDetails.putExtra("profile",close.get(position).getProfilePic());
                // The "badge" extra holds the visit id, not the badge id displayed in the row.
                viewDetails.putExtra("badge",close.get(position).getVisitId());
                viewDetails.putExtra("status",close.get(position).getCurrentStatus());
                Log.e("BADGEID!!!",""+close.get(position).getVisitId());
                ctx.startActivity(viewDetails);
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.e("ADAPTER_oo",""+close.size());
        // There is one row per closed record, and an empty list shows no rows.
        return close.size();
    }

    /**
     * Finds the row's views once when the holder is created, and binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView CurrentStatus;
        ImageView userImg,expectedImg,expectedImgOut;
        CircleImageView visitorImage;
        TextView visite_name,from_details,
                visite_type,id_expected_time,status,badgeid;

        public MyViewHolder(View itemView) {
            super(itemView);
            userImg=itemView.findViewById(R.id.user_img);
            visitorImage=itemView.findViewById(R.id.visitor_image);
            visite_name=itemView.findViewById(R.id.visite_name);
            from_details=itemView.findViewById(R.id.from_details);
            visite_type=itemView.findViewById(R.id.visite_type);
            id_expected_time=itemView.findViewById(R.id.id_expected_time);
            status=itemView.findViewById(R.id.status);
            expectedImg=itemView.findViewById(R.id.expected_img);
            expectedImgOut=itemView.findViewById(R.id.expected_img_out);
            badgeid = itemView.findViewById(R.id.badgeid);
        }
    }
}
