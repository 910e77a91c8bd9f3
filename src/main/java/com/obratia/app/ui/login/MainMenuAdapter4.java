/*
 * Feeds a searchable RecyclerView with one tile per MainMenuItem, bound and clicked like the
 * single-tile menu in this package. It keeps two lists. list is what the RecyclerView shows, and
 * each filter pass rewrites it in place. menuItemListFull is a snapshot taken in the constructor,
 * and filtering always searches it. getFilter returns one shared Filter: performFiltering builds
 * the matches and publishResults swaps them into list and redraws.
 */
package com.obratia.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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
import java.util.Collection;

public class MainMenuAdapter4 extends RecyclerView.Adapter<MainMenuAdapter4.MyView> implements Filterable {
    Activity activity;
    private ArrayList<MainMenuItem> list;

    public MainMenuAdapter4(ArrayList<MainMenuItem> list, Activity activity) {
        this.list = list;
        // Copied rather than shared, because publishResults clears and refills list; searching
        // list itself would lose items after the first narrowing query.
        menuItemListFull = new ArrayList<>(list);
        this.activity = activity;
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }


    @Override
    public MainMenuAdapter4.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_item_4, parent, false);

        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MainMenuAdapter4.MyView holder,  final int position) {
        holder.textView1.setText(list.get(position).menuName);
        // A null imageURL uses the bundled drawable id; otherwise Glide loads the URL with no disk
        // or memory cache.
        if (list.get(position).imageURL == null)
            holder.imageView1.setImageResource(list.get(position).image);
        else
            Glide.with(activity).load(list.get(position).imageURL)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imageView1);


        holder.cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The Intent is chosen in the branch and started once below; a "Visitor" name, in
                // any case, opens LanderActivity with no extra.
                if (list.get(position).menuName.equalsIgnoreCase("Visitor")){
                    intent = new Intent(activity, LanderActivity.class);
                } else {
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("register_name", "" + list.get(position).menuName);
                }
                activity.startActivity(intent);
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

        public MyView(View view) {
             super(view);
             textView1 = view.findViewById(R.id.icon_name1);
             imageView1 = view.findViewById(R.id.icon1);
             cardView1 = view.findViewById(R.id.card_view1);

        }
    }

    /**
     * Full item set that queries run against, while list holds what is currently shown.
     */
    private ArrayList<MainMenuItem> menuItemListFull;

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // update items from main list
            if (menuItemListFull.size() == 0) {
                // An empty snapshot is refilled from the displayed list, so an adapter built from
                // an empty list picks up items later added to that same list.
                menuItemListFull.clear();
                menuItemListFull.addAll(list);
            }
            // create filter list
            ArrayList<MainMenuItem> filteredList = new ArrayList<>();
            // A null or empty query restores every snapshot item.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(menuItemListFull);
            } else {
                // Matching is a case-insensitive substring test. The query is lower-cased and
                // trimmed, so "  Visit " matches "Visitor Register", while item names are
                // lower-cased but not trimmed.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (MainMenuItem item : menuItemListFull) {
                    if (item.menuName.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; list is cleared and refilled in place,
            // so the adapter and its callers keep the same list object.
            list.clear();
            list.addAll((Collection<? extends MainMenuItem>) results.values);
            notifyDataSetChanged();
        }
    };
}
