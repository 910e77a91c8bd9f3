/*
 * Feeds a RecyclerView with one menu tile per MainMenuItem, showing its name, an icon and an
 * optional count badge. On each bind the adapter picks either a bundled drawable or a remote image
 * loaded with Glide. A tile click starts a screen from the stored activity and passes the item
 * name under "register_name", unless the name is "Visitor".
 */
package com.obratia.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obratia.app.R;
import com.obratia.app.ui.lander.LanderActivity;
import com.obmeren.registers.ui.home.HomeActivity;

import java.util.ArrayList;

public class MainMenuAdapter2 extends RecyclerView.Adapter<MainMenuAdapter2.MyView> {
    Activity activity;
    private ArrayList<MainMenuItem> list;

    public MainMenuAdapter2(ArrayList<MainMenuItem> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public MainMenuAdapter2.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_item_2, parent, false);

        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MainMenuAdapter2.MyView holder,  final int position) {
        holder.textView1.setText(list.get(position).menuName);
        // A null imageURL falls back to the drawable id in image; otherwise Glide fetches the URL
        // with disk and memory caching both turned off, so each bind loads the image afresh.
        if (list.get(position).imageURL == null)
            holder.imageView1.setImageResource(list.get(position).image);
        else
            Glide.with(activity).load(list.get(position).imageURL)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imageView1);

        // Hidden first because holders are recycled: without this reset, a row with an empty count
        // would keep the badge of the row bound before it.
        holder.txt_count.setVisibility(View.GONE);
        // Whitespace-only counts such as " " trim to length 0 and leave the badge hidden; count is
        // read on every bind, so it must not be null.
        if (list.get(position).count.trim().length() != 0) {
            holder.txt_count.setText(list.get(position).count);
            holder.txt_count.setVisibility(View.VISIBLE);
        }

        holder.cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared ignoring case, so "visitor" also opens LanderActivity without an extra.
                if (list.get(position).menuName.equalsIgnoreCase("Visitor")){
                    Intent intent = new Intent(activity, LanderActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("register_name", "" + list.get(position).menuName);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyView extends RecyclerView.ViewHolder {
        TextView textView1;
        ImageView imageView1;
        CardView cardView1;
        TextView txt_count;

        public MyView(View view) {
             super(view);
             textView1 = view.findViewById(R.id.icon_name1);
             imageView1 = view.findViewById(R.id.icon1);
             cardView1 = view.findViewById(R.id.card_view1);
            txt_count = view.findViewById(R.id.txt_count);

        }
    }
}
