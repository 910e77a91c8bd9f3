/*
 * Shows a list of feedback questions, each row with one of three answer widgets: a star bar, a
 * smiley rating or a text field. The question type picks which widget is visible. Every bind
 * writes the question text and the row's answer into the activity's shared getFeedbackDetail under
 * the keys "questionN" and "answerN", where N is the 1-based row number. Each bind creates new
 * listeners that capture N. The previous text watcher is removed first, because recycled rows
 * reuse the same EditText. The adapter is also a SmileRating listener itself, but those callbacks
 * only log.
 */
package com.obratia.app.ui.feedback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.app.R;
import com.obratia.app.model.feedback.Datum;
import com.obratia.app.utils.SmileRating;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

import org.json.JSONObject;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements SmileRating.OnSmileySelectionListener, SmileRating.OnRatingSelectedListener {

    FeedBackActivity feedBackActivity;
    List<Datum> feedbackDetails;
    private JSONObject object;
    final JSONObject jsonObject = new JSONObject();
    /**
     * questionColor and questionSize come from the constructor and style every row. smileyLevel
     * and checkEmptyText are shared by all rows, so they hold only the latest level or text from
     * whichever row changed last.
     */
    String starRating, smileyLevel, questionColor, questionSize, checkEmptyText;
    Boolean enableCOntinueButton;


    /**
     * Keeps references to the activity and the list without copying them, so rows are read from
     * the list at bind time.
     */
    public RecyclerAdapter(FeedBackActivity feedBackActivity, List<Datum> feedbackDetails, String questionColor,
                           String questionSize, Boolean enableCOntinueButton) {
        this.feedBackActivity = feedBackActivity;
        this.feedbackDetails = feedbackDetails;
        this.questionColor = questionColor;
        this.questionSize = questionSize;
        this.enableCOntinueButton = enableCOntinueButton;
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_activity_item, parent, false);
        RecyclerAdapter.ViewHolder viewHolder = new RecyclerAdapter.ViewHolder(rootView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapter.ViewHolder holder, int position) {

        String type = feedbackDetails.get(position).getQuestionType();

        // 1-based number used both for display and for the result keys. For example, position 0
        // shows "1) question" and writes "question1" and "answer1".
        final int position_ = (position + 1);

        holder.textView.setText(position_ + ") " + feedbackDetails.get(position).getQuestion());

        // questionColor must be empty or a string Color.parseColor accepts, such as "#RRGGBB",
        // and questionSize empty or a float. Otherwise binding throws. setTextSize(float) treats
        // the value as sp; an empty value keeps the layout's.
        if (!questionColor.isEmpty()) {
            holder.textView.setTextColor(Color.parseColor(questionColor));
        }
        if (!questionSize.isEmpty()) {
            holder.textView.setTextSize(Float.parseFloat(questionSize));
        }

        // Rebinding the same position puts the same key again, so the question entry is
        // overwritten, never duplicated.
        try {
            feedBackActivity.getFeedbackDetail.put("question" + position_, feedbackDetails.get(position).getQuestion());
        } catch (Exception e) {
            e.printStackTrace();
        }

        changeLayout(type, holder);

        holder.smileRating.setOnSmileySelectionListener(this);

        // The level is an int, so Math.round widens it to float and returns the same number. A
        // smiley level of 3 is stored as answerN = 3.
        holder.smileRating.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                smileyLevel = String.valueOf(level);
                try {
                    feedBackActivity.getFeedbackDetail.put("answer" + position_, Math.round(level));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });

        // numberOfoption must be a numeric string, or Integer.parseInt throws during binding. The
        // star count is set on every row, even when the star layout is hidden.
        holder.ratingBar.setNumStars(Integer.parseInt(feedbackDetails.get(position).getNumberOfoption()));

        // Star answers are rounded half up, so 3.5 is stored as 4 and 2.4 as 2. They share the
        // answerN key with the smiley and text answers, so the last change wins.
        holder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {

                try {
                    feedBackActivity.getFeedbackDetail.put("answer" + position_, Math.round(rating));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The holder may be recycled from another position. Without this removal the old watcher
        // would keep writing this EditText's text into the old row's answer key.
        if (holder.textWatcher != null) {
            holder.editText.removeTextChangedListener(holder.textWatcher);
        }
        // Each change stores the whole current text, so answerN always holds the latest full
        // string.
        holder.textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkEmptyText = s.toString();
                try {
                    feedBackActivity.getFeedbackDetail.put("answer" + position_, s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.editText.addTextChangedListener(holder.textWatcher);
    }

    @Override
    public int getItemCount() {
        return feedbackDetails.size();
    }


    /**
     * Caches the row's views. textWatcher remembers the listener attached by the last bind so the
     * next bind can detach it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout starLayout, emojiLayout, editTxtLayout;
        TextView textView;
        Button btn;
        ScaleRatingBar ratingBar;
        SmileRating smileRating;
        EditText editText;
        TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.question);
            btn = (Button) itemView.findViewById(R.id.butn);
            ratingBar = (ScaleRatingBar) itemView.findViewById(R.id.rating);
            smileRating = (SmileRating) itemView.findViewById(R.id.ratingView);
            starLayout = (LinearLayout) itemView.findViewById(R.id.rating_star_layout);
            emojiLayout = (LinearLayout) itemView.findViewById(R.id.rating_emojis_layout);
            editTxtLayout = (LinearLayout) itemView.findViewById(R.id.rating_edit_text);
            editText = (EditText) itemView.findViewById(R.id.editText);
        }
    }


    /**
     * "1" shows stars, "2" smileys and "3" the text field. Any other value leaves visibility as
     * the previous bind on this holder set it. A null type makes the String switch throw
     * NullPointerException.
     */
    private void changeLayout(String type, ViewHolder holder) {
        switch (type) {
            case "1":
                holder.starLayout.setVisibility(View.VISIBLE);
                holder.emojiLayout.setVisibility(View.GONE);
                holder.editTxtLayout.setVisibility(View.GONE);
                break;
            case "2":
                holder.starLayout.setVisibility(View.GONE);
                holder.emojiLayout.setVisibility(View.VISIBLE);
                holder.editTxtLayout.setVisibility(View.GONE);
                break;
            case "3":
                holder.starLayout.setVisibility(View.GONE);
                holder.emojiLayout.setVisibility(View.GONE);
                holder.editTxtLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        switch (smiley) {
            case 1:
                Log.e("SmileRating", "Bad");
                break;
            case 3:
                Log.e("SmileRating", "Good");
                break;
            case 4:
                Log.e("SmileRating", "Great");
                break;
            case 2:
                Log.e("SmileRating", "Okay");
                break;
            case 0:
                Log.e("SmileRating", "Terrible");
                break;
            case -1:
                Log.e("SmileRating", "None");
                break;
        }
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {
        Log.i("SmileRating", "Rated as: " + level + " - " + reselected);
    }


}
