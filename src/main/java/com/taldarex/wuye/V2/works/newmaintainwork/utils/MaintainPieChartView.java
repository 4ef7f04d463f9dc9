/*
 * Draws a four-slice pie, and a new set of slice angles takes effect through setTargetAngle.
 * onDraw fits a circle into the largest centred square of the view, paints it light grey, and then
 * sweeps each slice clockwise from the top. Any part not covered by the slices stays grey.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of the maintenance dashboard: in progress, not started, overdue and finished slices, drawn
 * clockwise from the top with the given angles; grey when all are 0.
 */
public class MaintainPieChartView extends View {

    /**
     * Index i colours the i-th angle passed to setTargetAngle, so the order of the arguments and
     * of these colours must match.
     */
    private static final int[] COLORS = {Color.parseColor("#089BEF"), Color.parseColor("#FFB64D"),
            Color.parseColor("#FF6B6B"), Color.parseColor("#4CD080")};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private float[] mAngles = new float[4];

    public MaintainPieChartView(Context context) {
        this(context, null);
    }

    public MaintainPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetAngle(float ing, float nobegin, float guoqi, float yiwancheng) {
        // Replaces the whole array, so it always has four entries, one for each colour. The values
        // are sweep angles in degrees, and they are drawn as given without scaling.
        mAngles = new float[]{ing, nobegin, guoqi, yiwancheng};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square uses the shorter side. For a 400 by 300 view, size is 300 and the rect is
        // (50, 0, 350, 300).
        int size = Math.min(getWidth(), getHeight());
        mRect.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        // The full grey disc is drawn first, so any angle not covered by a slice still shows as
        // grey.
        canvas.drawArc(mRect, 0, 360, true, mPaint);
        // On a Canvas, 0 degrees points to 3 o'clock and angles grow clockwise, so -90 starts at
        // 12 o'clock. With angles 90, 90, 0, 180 the slices cover -90 to 0, 0 to 90, nothing, and
        // 90 to 270.
        float start = -90;
        for (int i = 0; i < mAngles.length; i++) {
            mPaint.setColor(COLORS[i]);
            canvas.drawArc(mRect, start, mAngles[i], true, mPaint);
            start += mAngles[i];
        }
    }
}
