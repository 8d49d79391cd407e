/*
 * Draws a line chart of integer values against text labels: five horizontal grid lines with y-axis
 * labels on the left, one dot per value joined by line segments, each value printed as currency
 * text near its dot, and two light axis lines. setChartData stores the lists and the optional axis
 * start, records the current size and requests a redraw; onSizeChanged keeps the size current, and
 * onDraw redoes all the layout arithmetic from these fields. Nothing is drawn until both lists are
 * set.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.fj.R;

import com.ralsanex.fj.utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：统计图表的绘制 <br/>
 */
public class ChartView extends View {
    int viewWidth;
    int viewHeight;
    private Context context;
    /**
     * A negative value, as passed by the two-argument setChartData, means the y-axis bottom and
     * top are both derived from the data.
     */
    private int axisMin;
    private List<String> labels;
    private List<Integer> values;

    public ChartView(Context context) {
        super(context);
        this.context = context;
    }

    public ChartView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * Width and height are read here, not in onDraw, and again whenever the view's size changes.
     */
    public void setChartData(List<String> labels, List<Integer> values, int axisMin) {
        this.labels = labels;
        this.values = values;
        this.axisMin = axisMin;
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();
        invalidate();
    }

    public void setChartData(List<String> labels, List<Integer> values) {
        setChartData(labels, values, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.values == null || this.labels == null) {
            return;
        }

        Paint fillpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillpaint.setColor(Color.GRAY);
        fillpaint.setStrokeWidth(AppUtils.dip2px(context, 2));
        fillpaint.setStyle(Paint.Style.FILL);
        fillpaint.setTextSize(AppUtils.dip2px(context, 12));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.bg_gray_dark));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(AppUtils.dip2px(context, 10));

        Paint linepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linepaint.setColor(getResources().getColor(R.color.light_green));
        linepaint.setStrokeWidth(AppUtils.dip2px(context, 2));
        linepaint.setStyle(Paint.Style.FILL);

        int max = 0;
        int min = 1000000;

        for (int i = 0; i < this.values.size(); i++) {
            int v =this.values.get(i);
            if (max < v) {
                max = v;
            }

            if (min > v) {
                min = v;
            }
        }

        int step = 0;
        int zerox = 0;
        int ytop = 0;
        if (axisMin < 0) { // / y轴的起点和最大值都根据数据而定
            // rate is the rounding unit picked from the midpoint of min and max: 2 below 100, then
            // 10, 100, 1000 or 10000 for each decade up to one million; e.g. values 120 to 560
            // give midpoint 340 and rate 10.
            int rate = 2; // 计算步长
            int ymedian = (max + min) / 2;
            if (ymedian >= 100 && ymedian < 1000) {
                rate = 10;
            } else if (ymedian >= 1000 && ymedian < 10000) {
                rate = 100;
            } else if (ymedian >= 10000 && ymedian < 100000) {
                rate = 1000;
            } else if (ymedian >= 100000 && ymedian < 1000000) {
                rate = 10000;
            }

            // With rate 10, max 560 and min 120, ytop becomes 570 and zerox 110; zerox is clamped
            // so the axis never starts below zero.
            ytop = max / rate * rate + rate; // 取整
            zerox = min / rate * rate - rate; // 取整
            if (zerox < 0) {
                zerox = 0;
            }

            // The step is rate/2 times p, and p grows until four steps from zerox pass the rough
            // ytop; continuing the example, 110 + 20p first exceeds 570 at p 24, so ytop becomes
            // 590 and step 120, giving labels 110, 230, 350, 470 and 590.
            int p = 1;
            while ((zerox + (rate / 2 * p * 4)) <= ytop) {
                p++;
            }

            ytop = zerox + (rate / 2 * p * 4);
            step = (rate / 2 * p);
        } else { // /可以指定y轴起点，y轴最大值根据数据而定

            // With a given start, the top is max plus a tenth of max and the step is a quarter of
            // the span in integer division; e.g. axisMin 0 and max 200 give ytop 220 and step 55.
            zerox = this.axisMin;
            ytop = max + max / 10;
            step = (ytop - zerox) / 4;
        }

        // sy is the canvas y of the lowest grid line, the zerox level, leaving 19dp at the bottom
        // for the x labels.
        float sy = viewHeight - AppUtils.dip2px(context,14) - AppUtils.dip2px(context,5); // 调整值，label是按x轴的距离默认的
        // The left margin is the width of the top label plus a space, measured in the same format
        // the labels use, so the widest label fits left of the grid.
        float sx = fillpaint.measureText(ytop + " ");
        if (ytop > 10000) {
            sx = fillpaint.measureText(Math.round(ytop / 1000.0f * 10) / 10.0f + "k ");
        }
        float inum = (float) (sy - AppUtils.dip2px(context,2)) / 4;
        for (int i = 0; i < 5; i++) {
            float y = sy - i * inum;
            String text = "" + (zerox + step * i);
            if (ytop > 10000) { // /超过一万的数字转化处理
                // Above 10000, labels are shown in thousands with one decimal, e.g. 25000 becomes
                // 25.0k.
                text = Math.round((zerox + (float) step * i) / 1000.0f * 10) / 10.0f + "k ";
            }
            canvas.drawText(text, 0, y + AppUtils.dip2px(context,8), fillpaint);
            // The bottom line at i 0 is skipped here; it is drawn at the end as the x axis.
            if (i > 0) {
                canvas.drawLine(sx, y, viewWidth, y, paint);
            }
        }

        List<Float> linep = new ArrayList<Float>(); // /绘制折线参数
        Map<Float, Float> rects = new LinkedHashMap<Float, Float>();
        // Each label gets an equal column right of sx; values is read at the same indexes, so it
        // must hold at least as many entries as labels.
        float pwidth = (viewWidth - sx) / this.labels.size();
        for (int i = 0; i < this.labels.size(); i++) {
            float r = (float) this.values.get(i);
            // Maps ytop to canvas y 0 and zerox to sy; e.g. with zerox 110, ytop 590 and sy 400, a
            // value of 350 lands at y 200.
            float y = (ytop - r) / (ytop - zerox) * sy;
            float x = sx + i * pwidth + pwidth / 4;
            canvas.drawText(this.labels.get(i), x, viewHeight - AppUtils.dip2px(context,4), fillpaint);
            // Dots are centred 7dp right of the label start, and the line points use the same
            // offset so segments pass through the dots.
            canvas.drawCircle(x + AppUtils.dip2px(context,14) / 2, y, AppUtils.dip2px(context,4), linepaint);
            rects.put(x, y);
            linep.add(x + AppUtils.dip2px(context,14) / 2); // /添加线坐标参数(开始)
            linep.add(y);

            // drawLines takes four floats per segment, so each inner point is added twice to end
            // one segment and start the next; n points give n-1 segments, and a single point gives
            // none.
            if (i > 0 && i < this.labels.size() - 1) { // /同时也是上一段的结束
                linep.add(x + AppUtils.dip2px(context,14) / 2);
                linep.add(y);
            }
        }

        float[] lines = new float[linep.size()];
        for (int j = 0; j < linep.size(); j++) {
            lines[j] = linep.get(j);
        }
        canvas.drawLines(lines, linepaint); // /画线条

        int pos = 0;
        paint.setColor(Color.DKGRAY);
        // rects is a LinkedHashMap keyed by x, so iteration keeps insertion order and pos stays
        // aligned with values.
        for (Float x : rects.keySet()) { // /显示数值
            float y = rects.get(x) - AppUtils.dip2px(context,8);
            // A value label that would sit within 14dp of the top is placed below its dot instead.
            if (y < AppUtils.dip2px(context,14)) {
                y = rects.get(x) + AppUtils.dip2px(context,14) / 2 + AppUtils.dip2px(context,8);
            }
            canvas.drawText("￥" + String.valueOf(this.values.get(pos++)), x - AppUtils.dip2px(context,10), y, paint);
        }

        paint.setColor(Color.LTGRAY); // 0点位置线高亮
        canvas.drawLine(sx, 0, sx, sy, paint);
        canvas.drawLine(sx, sy, viewWidth, sy, paint);
    }
}
