/*
 * Renders a PieChartModel on demand: setPieChartData stores the model and invalidates, and onDraw
 * recomputes sizes and angles from it on every pass. Drawing walks the same slice list in order up
 * to three times: filled wedges, then the optional white hole over their centre, then the labels,
 * so the labels sit on top of both. The model is not copied, so edits to it appear only after the
 * next invalidate.
 */
package com.ralsanex.fj.calculator.chartview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.fj.calculator.chartview.model.PieChartModel;
import com.ralsanex.fj.calculator.chartview.model.PieSliceValue;

/**
 * Draws a PieChartModel as a circle centred in the view: slices clockwise from twelve o'clock,
 * each sweeping its share of 360 degrees, with an optional white centre hole and the percentage of
 * each slice written on it.
 */
public class PieChartView extends View {

    /**
     * Hole radius as a fraction of the pie radius; it also pushes labels outward, e.g. radius 100
     * gives a hole of 50 and labels at 75.
     */
    private static final float CENTER_CIRCLE_SCALE = 0.5f;

    private PieChartModel data;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw instead of allocating a rectangle per frame.
     */
    private final RectF oval = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        slicePaint.setStyle(Paint.Style.FILL);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the label size follows the user's font scale.
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public PieChartModel getPieChartData() {
        return data;
    }

    public void setPieChartData(PieChartModel data) {
        this.data = data;
        // Schedules a redraw; a null model makes the next onDraw draw nothing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float total = 0;
        for (PieSliceValue value : data.getValues()) {
            total += value.getValue();
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller padded side sets the size so the circle fits, e.g. a 300x200 area with no
        // padding gives radius 100.
        float radius = Math.min(width, height) / 2f;
        // Stops before any division when the values sum to zero or less, or when padding leaves no
        // room.
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float spacing = data.getSlicesSpacing();
        // Canvas angles start at three o'clock and grow clockwise, so -90 is twelve o'clock.
        float start = -90;
        for (PieSliceValue value : data.getValues()) {
            float sweep = value.getValue() / total * 360f;
            slicePaint.setColor(value.getColor());
            // Half the spacing is trimmed from each edge, e.g. spacing 2 and sweep 90 draw from
            // start+1 sweeping 88; a slice narrower than the spacing draws with sweep 0. start
            // still advances by the full sweep, so the gaps never shift later slices. useCenter
            // true draws wedges rather than arcs.
            canvas.drawArc(oval, start + spacing / 2f, Math.max(0, sweep - spacing), true, slicePaint);
            start += sweep;
        }

        float innerRadius = 0;
        if (data.hasCenterCircle()) {
            innerRadius = radius * CENTER_CIRCLE_SCALE;
            canvas.drawCircle(cx, cy, innerRadius, centerPaint);
        }

        if (data.hasLabels()) {
            // Each label sits halfway across its slice's ring, at the slice's middle angle.
            float labelRadius = (radius + innerRadius) / 2f;
            // ascent is negative and descent positive, so half their sum is the baseline's offset
            // from the text's vertical middle; subtracting it centres the text on y.
            float textOffset = (labelPaint.descent() + labelPaint.ascent()) / 2f;
            start = -90;
            for (PieSliceValue value : data.getValues()) {
                float sweep = value.getValue() / total * 360f;
                // Slices of zero or less get no label, but start still advances by their sweep.
                if (value.getValue() > 0) {
                    double angle = Math.toRadians(start + sweep / 2f);
                    float x = cx + (float) (labelRadius * Math.cos(angle));
                    float y = cy + (float) (labelRadius * Math.sin(angle));
                    // Math.round of a float gives an int, e.g. 1 of 3 becomes 33.33 and then 33%;
                    // the rounded labels need not add up to 100.
                    canvas.drawText(Math.round(value.getValue() / total * 100) + "%", x, y - textOffset, labelPaint);
                }
                start += sweep;
            }
        }
    }
}
