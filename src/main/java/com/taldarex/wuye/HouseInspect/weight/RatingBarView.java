/*
 * Compound view that inflates a label and a star rating bar into itself, tints the bar's star
 * layers with one colour, and exposes the label text, star count and current rating.
 */
package com.taldarex.wuye.HouseInspect.weight;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.taldarex.wuye.R;

public class RatingBarView extends LinearLayout {

    private TextView detailView;
    private RatingBar mRatingBar;
    private LayoutInflater inflater;
    private Context mContext;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater= LayoutInflater.from(context);
        mContext = context;
        setView();

    }

    private void setView() {
        // Passing this as root attaches the layout straight to this LinearLayout, so v is this
        // view and the lookups search its new children.
        View v=inflater.inflate(R.layout.ratingbar_view, this);
        initView(v);
    }

    private void initView(View v) {

        detailView = (TextView) v.findViewById(R.id.rating_bar_describe);
        mRatingBar = (RatingBar) v.findViewById(R.id.rating_bar_choose);
        setStarColorChange(mRatingBar);
    }

    public void setTextOnTextView(String describeText){
        // A colon is appended, so "Floor" shows as "Floor:".
        detailView.setText(describeText+":");
    }

    /**
     * Returns the configured number of stars, not the chosen rating.
     */
    public int getNum(){
        return mRatingBar.getNumStars();
    }

    public float getRating(){
        return mRatingBar.getRating();
    }

    private void setStarColorChange(RatingBar ratingBar) {

        // The cast needs the bar's progress drawable to be a LayerDrawable with at least three
        // layers; only layers 1 and 2 are tinted, layer 0 keeps its own colour.
        LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable star_full = drawable.getDrawable(2);//获取进度条
        Drawable progress = drawable.getDrawable(1);
        star_full.setColorFilter(mContext.getResources().getColor(R.color.taldarex_fba739),PorterDuff.Mode.SRC_ATOP);
        progress.setColorFilter(mContext.getResources().getColor(R.color.taldarex_fba739),PorterDuff.Mode.SRC_ATOP);
    }

}
