/*
 * Draws five faces in equal cells across the view and turns a finger lift into a choice:
 * onTouchEvent maps the x position to a face, stores it, redraws and tells both optional
 * listeners, while onDraw colours only the chosen face and bends each mouth by its index.
 */
package com.obratia.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five faces from Terrible (0) to Great (4). A tap selects one; the listeners get the smiley
 * (0..4) and the rating level (1..5), with reselected true when the same face is tapped again.
 */
public class SmileRating extends View {

    private static final int[] COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(253, 216, 53),
            Color.rgb(124, 179, 66), Color.rgb(67, 160, 71)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    /**
     * -1 means no face is chosen, so every face draws grey and small, and the first tap is never a
     * reselection.
     */
    private int selected = -1;
    private OnSmileySelectionListener onSmileySelectionListener;
    private OnRatingSelectedListener onRatingSelectedListener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        onSmileySelectionListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        onRatingSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each face wants 56 dp square; at density 3 that is 168 px, asking for 840 by 168 before
        // the parent's limits apply.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 5f;
        // The radius is 40% of the smaller of cell width and height, so faces fit either way;
        // unselected faces shrink to 85% of it.
        float r = Math.min(cell, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 5; i++) {
            float cx = cell * i + cell / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selected ? COLORS[i] : Color.LTGRAY);
            canvas.drawCircle(cx, cy, i == selected ? r : r * 0.85f, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            // The mouth bends from a frown (0) to a smile (4).
            float bend = (i - 2) * r * 0.2f;
            mouth.reset();
            mouth.moveTo(cx - r * 0.45f, cy + r * 0.35f);
            // With y growing downward, face 0's bend of -0.4r lifts the control point above the
            // mouth's ends into a frown, and face 2 gets a straight line.
            mouth.quadTo(cx, cy + r * 0.35f + bend * 2, cx + r * 0.45f, cy + r * 0.35f);
            // The stroke style lasts only until the next face sets fill at the top of the loop.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            canvas.drawPath(mouth, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Clamped, so lifts past either edge pick face 0 or 4; with width 500 and x 260, 260 /
            // 100 gives face 2, level 3.
            int smiley = Math.max(0, Math.min(4, (int) (event.getX() / (getWidth() / 5f))));
            boolean reselected = smiley == selected;
            selected = smiley;
            invalidate();
            if (onSmileySelectionListener != null) {
                onSmileySelectionListener.onSmileySelected(smiley, reselected);
            }
            if (onRatingSelectedListener != null) {
                onRatingSelectedListener.onRatingSelected(smiley + 1, reselected);
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets the matching ACTION_UP reach
        // this view.
        return true;
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }
}
