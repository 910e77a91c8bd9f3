/*
 * Shows a RecyclerView list of companion entries, each row holding name, email, phone and
 * free-text fields whose hint texts and hint sizes come from a JSON configuration read through
 * PreferenceManager. onBindViewHolder fills a row from the shared accompanyList and attaches a
 * TextWatcher to each field. Each watcher rebuilds the whole AccompanyList record from all four
 * fields and writes it back at the row's current adapter position, so the list carries what the
 * user typed. Refresh appends a blank entry and the delete icon removes one. Emptying the list
 * calls AccompanyActivity.ResetAdapter, and getAccompanyList hands the live list to the caller.
 */
package com.obratia.app.ui.accompany;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.obratia.app.R;
import com.obratia.app.model.accompany.AccompanyList;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-supplied list of AccompanyList records whose rows are editable; edits go
 * straight into the list rather than staying in the views, so the list, not the recycled rows,
 * holds the entered data.
 */
public class AccompanyAdapter extends RecyclerView.Adapter<AccompanyAdapter.MyViewHolder> {

    /**
     * Shared with the caller because the constructor stores the reference it is given. The
     * watchers' edits stay visible to the caller until the adapter swaps in a new ArrayList, which
     * happens after the last row is deleted or when Refresh runs on an empty list.
     */
    private List<AccompanyList> accompanyList;
    /**
     * Holds the AccompanyActivity passed to the constructor; the delete handler casts it back to
     * call ResetAdapter.
     */
    Context context;
    /**
     * Source of the configuration JSON that every bind parses again.
     */
    PreferenceManager mPref;
    /**
     * Hint texts read from the configuration on every bind; as fields rather than locals, each
     * bind overwrites the values the previous bind left.
     */
    String visiteName, visiteEmail, visiteeNumber, visiteTextArea;
    /**
     * object is the configuration parsed by the last bind. labelSize is the key setTextHint
     * switches on, and it is an empty string when CommonUtils.checkString rejects the configured
     * value.
     */
    JSONObject object;
    String labelSize;

    /**
     * Stores the list argument itself, not a copy, and only when it is not null.
     */
    public AccompanyAdapter(AccompanyActivity accompanyActivity, List<AccompanyList> moviesList,PreferenceManager mPref) {
        if(moviesList!=null){
            this.accompanyList = moviesList;
            Log.e("adapterListada",""+moviesList.size());
        }

        // The AccompanyActivity parameter type is what lets the delete handler cast context back
        // to AccompanyActivity.
        context=accompanyActivity;
        this.mPref = mPref;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from add_accompany_recycler_item without attaching it to parent,
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_accompany_recycler_item, parent, false);

        // The holder looks its views up once here, so later binds only reuse them.
        return new MyViewHolder(itemView);
    }

    /**
     * Binds one row: it reads labels and the hint size from the stored JSON, fills the four fields
     * from the record at position, then attaches fresh watchers and the delete handler. setText
     * runs before the new watchers exist, so filling a row does not write straight back into the
     * list.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Detach the watchers of this row's previous bind so the setText calls below do not fire them.
        holder.name.removeTextChangedListener(holder.nameWatcher);
        holder.email.removeTextChangedListener(holder.emailWatcher);
        holder.phoneNumber.removeTextChangedListener(holder.phoneNumberWatcher);
        holder.textArea.removeTextChangedListener(holder.textAreaWatcher);
        try {
            // The configuration is parsed again on every bind. If a key is missing, JSONException
            // is thrown and caught below, and the rest of this row is left unbound, including its
            // watchers and delete handler.
            object = new JSONObject(mPref.getLoginResponseUI());
            // For example a stored value of " 16 " is trimmed to "16", which setTextHint maps to
            // the size-16 style. A value that checkString rejects becomes "" and falls to the
            // default size-14 style.
            labelSize = CommonUtils.checkString(object.getString("Registration_label_Text_size").trim()) ? object.getString("Registration_label_Text_size").trim() : "";
            visiteName = object.getString("accompanyNamelabName");
            visiteEmail = object.getString("accompanyEmaillabName");
            visiteeNumber = object.getString("accompanyPhoneNumberlabName");
            visiteTextArea = object.getString("textlabName");

            holder.nameLayout.setHint(visiteName);
            holder.emailLayout.setHint(visiteEmail);
            holder.phoneNumberLayout.setHint(visiteeNumber);
            holder.textLayout.setHint(visiteTextArea);

            Log.e("NAME_POS",accompanyList.get(position).getEmail()+" "+position);
            // The first name is set first and is replaced by "first last" only when a last name is
            // present. For example, name "Ana" with lname "Ruiz" shows "Ana Ruiz", while a null or
            // empty lname leaves just "Ana".
            holder.name.setText(accompanyList.get(position).getName());

            if(accompanyList.get(position).getLname()!=null && !accompanyList.get(position).getLname().isEmpty())
                holder.name.setText(accompanyList.get(position).getName()+" "+accompanyList.get(position).getLname());
            holder.email.setText(accompanyList.get(position).getEmail());
            holder.phoneNumber.setText(accompanyList.get(position).getNumber());
            holder.textArea.setText(accompanyList.get(position).getTextArea());

            // Storing the watcher in the holder field as it is added lets the next bind of this
            // holder remove exactly this instance.
            holder.name.addTextChangedListener(holder.nameWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Runs after each change to the name. Every watcher rebuilds the whole record from
                // all four fields, not just its own, so the new AccompanyList that replaces the
                // element has consistent values.
                @Override
                public void afterTextChanged(Editable s) {
                    // The name field holds "first last"; split it back into both parts
                    String fname=holder.name.getText().toString();
                    String lname="";
                    if(fname.contains(" ")){
                        // Worked example: "Ana Ruiz" gives fname "Ana" and lname "Ruiz", and "Ana
                        // Maria Ruiz" gives "Ana" and "Maria", since only the first two
                        // space-separated pieces are read. Text without a space keeps lname empty.
                        String array[]=fname.split(" ");
                        if(array.length>1){
                            lname = fname.split(" ")[1];
                        }
                        fname=fname.split(" ")[0];
                    }
                    String number=holder.phoneNumber.getText().toString();
                    String email=holder.email.getText().toString();
                    String text=holder.textArea.getText().toString();
                    // Replaces the element at the row's current adapter position with a new object
                    // rather than changing the existing one.
                    if(holder.getAdapterPosition()!=RecyclerView.NO_POSITION)
                        accompanyList.set(holder.getAdapterPosition(),new AccompanyList(fname,lname,number,email,text));
                }
            });

            // Email edits trigger the same rebuild as the name watcher. The name is split the same
            // way, so the stored first and last names stay in step.
            holder.email.addTextChangedListener(holder.emailWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String fname=holder.name.getText().toString();
                    String lname="";
                    if(fname.contains(" ")){
                        String array[]=fname.split(" ");
                        if(array.length>1){
                            lname = fname.split(" ")[1];
                        }
                        fname=fname.split(" ")[0];
                    }
                    String number=holder.phoneNumber.getText().toString();
                    String email=holder.email.getText().toString();
                    String text=holder.textArea.getText().toString();
                    // The position is looked up when the text changes, not taken from the bind's
                    // position argument, so a row shifted by a deletion above it still writes to
                    // its own element. NO_POSITION means the holder is not currently tied to an
                    // item, and the edit is then not stored.
                    if(holder.getAdapterPosition()!=RecyclerView.NO_POSITION)
                        accompanyList.set(holder.getAdapterPosition(),new AccompanyList(fname,lname,number,email,text));
                }
            });

            // Phone edits rebuild the record the same way, storing the raw text of the field as
            // the number.
            holder.phoneNumber.addTextChangedListener(holder.phoneNumberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String fname=holder.name.getText().toString();
                    String lname="";
                    if(fname.contains(" ")){
                        String array[]=fname.split(" ");
                        if(array.length>1){
                            lname = fname.split(" ")[1];
                        }
                        fname=fname.split(" ")[0];
                    }
                    String number=holder.phoneNumber.getText().toString();
                    String email=holder.email.getText().toString();
                    String text=holder.textArea.getText().toString();
                    if(holder.getAdapterPosition()!=RecyclerView.NO_POSITION)
                        accompanyList.set(holder.getAdapterPosition(),new AccompanyList(fname,lname,number,email,text));
                }
            });


            // The free-text watcher differs only in logging the new content before the same
            // rebuild.
            holder.textArea.addTextChangedListener(holder.textAreaWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String string=String.valueOf(s);


                    Log.e("textArea_s",""+string);

                    String fname=holder.name.getText().toString();
                    String lname="";
                    if(fname.contains(" ")){
                        String array[]=fname.split(" ");
                        if(array.length>1){
                            lname = fname.split(" ")[1];
                        }
                        fname=fname.split(" ")[0];
                    }
                    String number=holder.phoneNumber.getText().toString();
                    String email=holder.email.getText().toString();
                    String text=holder.textArea.getText().toString();
                    if(holder.getAdapterPosition()!=RecyclerView.NO_POSITION)
                        accompanyList.set(holder.getAdapterPosition(),new AccompanyList(fname,lname,number,email,text));
                }
            });



            // A new click listener is set on each bind, replacing the one from the holder's
            // previous item.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time. A holder whose item was just removed
                    // reports NO_POSITION, so a second tap during the removal animation does
                    // nothing.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Log.e("del_pos",""+pos);

                    // The element is removed before any notify call, so the count RecyclerView
                    // reads back already matches.
                    accompanyList.remove(pos);

                    // When the last row is deleted, the adapter switches to a fresh empty list and
                    // tells the activity through ResetAdapter. Otherwise only the removed row is
                    // animated out and later rows shift up by one: deleting index 1 of 3 moves the
                    // old index 2 to index 1.
                    if(accompanyList.size()==0) {
                        accompanyList = new ArrayList<>();
                        notifyDataSetChanged();

                        ((AccompanyActivity) context).ResetAdapter();

                    }
                    else
                        notifyItemRemoved(pos);
                }
            });

            // Hint sizes are applied last, after the hint texts set above.
            setTextHint(holder);

        } catch (IndexOutOfBoundsException e) {
            // An out-of-range position from accompanyList.get lands here. The trace is printed and
            // the rest of the row's binding is skipped.
            e.printStackTrace();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps labelSize to one of the StyledTxtEditTextsize styles and applies it to the hints of all
     * four fields. It relies on labelSize having been set by the bind just before.
     */
    public void setTextHint(MyViewHolder holder){
        // Matches exact strings "14" through "30". For example "22" picks the size-22 style, while
        // "13", "31", "16.0" or "" all go to default.
        switch (labelSize) {
            case "14":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                break;
            case "15":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize15);
                break;
            case "16":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize16);
                break;
            case "17":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize17);
                break;
            case "18":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize18);
                break;
            case "19":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize19);
                break;
            case "20":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize20);
                break;
            case "21":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize21);
                break;
            case "22":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize22);
                break;
            case "23":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize23);
                break;
            case "24":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize24);
                break;
            case "25":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize25);
                break;
            case "26":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize26);
                break;
            case "27":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize27);
                break;
            case "28":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize28);
                break;
            case "29":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize29);
                break;
            case "30":
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize30);
                break;
            // The default uses the same style as case "14".
            default:
                holder.nameLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                holder. emailLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                holder.phoneNumberLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                holder.textLayout.setHintTextAppearance(R.style.StyledTxtEditTextsize14);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the live list, so each add or remove done by Refresh or
        // the delete handler changes what RecyclerView sees.
        return accompanyList.size();
    }


    /**
     * Holds one row's views and the four watchers last attached to them. The watchers are kept
     * here because each recycled row must drop its own before it is bound again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView delete;
        EditText name, phoneNumber, email, textArea;
        TextInputLayout emailLayout, phoneNumberLayout, nameLayout, textLayout;
        TextWatcher nameWatcher, emailWatcher, phoneNumberWatcher, textAreaWatcher;
        public MyViewHolder(View view) {
            super(view);
            delete = (ImageView) view.findViewById(R.id.delete);

            nameLayout = (TextInputLayout) view.findViewById(R.id.input_layout_accompany_name);
            phoneNumberLayout = (TextInputLayout) view.findViewById(R.id.input_layout_accompany_number);
            emailLayout = (TextInputLayout) view.findViewById(R.id.input_layout_accompany_email);
            textLayout = (TextInputLayout) view.findViewById(R.id.input_layout_accompany_text_area);

            name = (EditText) view.findViewById(R.id.accompany_name);
            phoneNumber = (EditText) view.findViewById(R.id.accompany_number);
            email = (EditText) view.findViewById(R.id.accompany_email);
            textArea = (EditText) view.findViewById(R.id.accompany_text_area);
        }

    }

    /**
     * Appends one blank record and shows it as a new row; the parameter is not read. Before
     * appending, it logs the size and every current name.
     */
    public void Refresh(AccompanyList email) {
        Log.e("SIZE_LIST", "" + accompanyList.size());

        for(int i=0;i<accompanyList.size();i++){
            Log.e("SIZE_LIST_POSITION", "" + i);
            Log.e("SIZE_LIST_DATA", "" + accompanyList.get(i).getName());
        }

        // With 2 rows, the blank record lands at index 2, and notifyItemInserted(2) adds that one
        // row without rebinding the others.
        if(!(accompanyList.size()==0)) {
            accompanyList.add(accompanyList.size(), new AccompanyList("", "", "", "",""));
            notifyItemInserted(accompanyList.size() - 1);
        }
        else{
            // On an empty list, a new ArrayList replaces the current one, so from here the adapter
            // no longer shares the constructor's list; notifyDataSetChanged then redraws
            // everything.
            accompanyList = new ArrayList<>();
            accompanyList.add(accompanyList.size(), new AccompanyList("", "", "", "",""));
            notifyDataSetChanged();
        }

    }

    /**
     * Returns the adapter's current list, not a copy, with the text typed so far. Callers should
     * fetch it again after deletions or Refresh, since the adapter may have swapped in a new list.
     */
    public List<AccompanyList> getAccompanyList() {
        return accompanyList;
    }
}
