/*
 * Feeds a RecyclerView in which every row shows six menu tiles, each with a name and an icon taken
 * from one inner list of MainMenuItem objects. The outer list holds one entry per row, so
 * getItemCount counts rows, not tiles. onCreateViewHolder inflates the six-tile layout, and MyView
 * looks up its eighteen views once. onBindViewHolder then fills those views and sets one click
 * listener per tile. A tap starts another screen from the stored activity and passes the tile's
 * menuName as the "register_name" extra, except when the first tile is named "Visitor Register".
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

import com.obratia.app.R;
import com.obratia.app.ui.lander.LanderActivity;
import com.obmeren.registers.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MyView> {
    /**
     * Used both as the Intent context and to call startActivity from the tile click listeners.
     */
    Activity activity;
    /**
     * One inner list per row; each inner list must hold at least six items, since binding reads
     * indexes 0 to 5 and a shorter row throws IndexOutOfBoundsException.
     */
    private List<ArrayList<MainMenuItem>> list;

    public MainMenuAdapter(List<ArrayList<MainMenuItem>> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public MainMenuAdapter.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets the root layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_item, parent, false);

        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(MainMenuAdapter.MyView holder,  final int position) {
        // Tile k shows item k-1 of the row: for position 2, tile 1 reads list.get(2).get(0). The
        // image field is used as a drawable resource id here.
        holder.textView1.setText(list.get(position).get(0).menuName);
        holder.imageView1.setImageResource(list.get(position).get(0).image);

        holder.textView2.setText(list.get(position).get(1).menuName);
        holder.imageView2.setImageResource(list.get(position).get(1).image);

        holder.textView3.setText(list.get(position).get(2).menuName);
        holder.imageView3.setImageResource(list.get(position).get(2).image);

        holder.textView4.setText(list.get(position).get(3).menuName);
        holder.imageView4.setImageResource(list.get(position).get(3).image);

        holder.textView5.setText(list.get(position).get(4).menuName);
        holder.imageView5.setImageResource(list.get(position).get(4).image);

        holder.textView6.setText(list.get(position).get(5).menuName);
        holder.imageView6.setImageResource(list.get(position).get(5).image);


        // Listeners are replaced on every bind, so a recycled holder does not keep the previous
        // row's click targets; the handler reads the list at click time with the position passed
        // to this bind.
        holder.cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tile checks for this name, compared ignoring case; a match opens
                // LanderActivity with no extra, and any other name goes to HomeActivity.
                if (list.get(position).get(0).menuName.equalsIgnoreCase("Visitor Register")){
                    Intent intent = new Intent(activity, LanderActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // HomeActivity receives the tile label under "register_name", the same key
                    // tiles two to six use.
                    intent.putExtra("register_name", list.get(position).get(0).menuName);
                    activity.startActivity(intent);
                }
            }
        });


        // Tiles two to six never branch on the name and always open HomeActivity.
        holder.cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("register_name", list.get(position).get(1).menuName);
                activity.startActivity(intent);
            }
        });

        holder.cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("register_name", list.get(position).get(2).menuName);
                activity.startActivity(intent);
            }
        });

        holder.cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("register_name", list.get(position).get(3).menuName);
                activity.startActivity(intent);
            }
        });

        holder.cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("register_name", list.get(position).get(4).menuName);
                activity.startActivity(intent);
            }
        });

        holder.cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("register_name", list.get(position).get(5).menuName);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts rows; each row carries six tiles.
        return list.size();
    }


    /**
     * Caches the three views of each tile so binding does no repeated lookups; field numbers match
     * the layout ids icon_nameN, iconN and card_viewN.
     */
    public class MyView extends RecyclerView.ViewHolder {
        TextView textView1;
        ImageView imageView1;
        CardView cardView1;

        TextView textView2;
        ImageView imageView2;
        CardView cardView2;

        TextView textView3;
        ImageView imageView3;
        CardView cardView3;

        TextView textView4;
        ImageView imageView4;
        CardView cardView4;


        TextView textView5;
        ImageView imageView5;
        CardView cardView5;

        TextView textView6;
        ImageView imageView6;
        CardView cardView6;

        /**
         * findViewById returns null when the inflated layout lacks an id, and that null would
         * surface only when binding touches the field.
         */
        public MyView(View view) {
             super(view);
             textView1 = view.findViewById(R.id.icon_name1);
             imageView1 = view.findViewById(R.id.icon1);
             cardView1 = view.findViewById(R.id.card_view1);

            textView2 = view.findViewById(R.id.icon_name2);
            imageView2 = view.findViewById(R.id.icon2);
            cardView2 = view.findViewById(R.id.card_view2);

            textView3 = view.findViewById(R.id.icon_name3);
            imageView3 = view.findViewById(R.id.icon3);
            cardView3 = view.findViewById(R.id.card_view3);

            textView4 = view.findViewById(R.id.icon_name4);
            imageView4 = view.findViewById(R.id.icon4);
            cardView4 = view.findViewById(R.id.card_view4);

            textView5 = view.findViewById(R.id.icon_name5);
            imageView5 = view.findViewById(R.id.icon5);
            cardView5 = view.findViewById(R.id.card_view5);

            textView6 = view.findViewById(R.id.icon_name6);
            imageView6 = view.findViewById(R.id.icon6);
            cardView6 = view.findViewById(R.id.card_view6);
        }
    }
}
