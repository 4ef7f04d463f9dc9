/*
 * Draws a ring whose filled share follows the angle last given to setTargetAngle. Each call stores
 * the angle and invalidates the view. onDraw then repaints a full grey ring and the blue arc over
 * it, both with the same stroking paint.
 */
package com.taldarex.wuye.V2.works.newInspection.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring of the inspection dashboard: a grey ring with a blue arc of the target angle
 * (0..360 degrees) drawn clockwise from the top.
 */
public class MyPieChartView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private float mTargetAngle;

    public MyPieChartView(Context context) {
        this(context, null);
    }

    public MyPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setTargetAngle(float targetAngle) {
        mTargetAngle = targetAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is a twelfth of the shorter side, and the arc bounds are inset by one
        // stroke. For example, a 240×240 view gives stroke 20 and bounds 20..220. The stroke
        // straddles the path, so the ring's outer edge sits 10 px inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#089BEF"));
        canvas.drawArc(mRect, -90, mTargetAngle, false, mPaint);
    }
}
