/*
 * Each onDraw works out two scales from the whole list: bar heights from the largest deal count,
 * and line heights from the lowest and highest positive price across both price series. Months sit
 * in equal columns across the width, with bars and points at each column's middle, so all three
 * series line up by index. The Paint and Path are reused between draws, so every drawing step
 * first sets the color, style and alignment it needs.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.fj.house.bean.MarketInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The monthly price trend: a bar per month for the number of deals (scaled on its own), and lines
 * for the average asking price and the average deal price over one price scale, with the months
 * along the bottom and a legend at the top. Values that are missing or not numbers are left out.
 */
public class MyCombinedChart extends View {

    static final int BAR_COLOR = 0xFFD6E4F5;
    static final int PRICE_COLOR = 0xFFEB333D;
    static final int DEAL_PRICE_COLOR = 0xFF3B8CE3;
    static final int TEXT_COLOR = 0xFF888888;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    /**
     * Never null, because setChartData turns null into an empty list.
     */
    private List<MarketInfoBean> data = new ArrayList<MarketInfoBean>();

    public MyCombinedChart(Context context) {
        this(context, null);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the given months, oldest first; null clears the chart.
     */
    public void setChartData(List<MarketInfoBean> data) {
        this.data = data == null ? new ArrayList<MarketInfoBean>() : data;
        invalidate();
    }

    /**
     * NaN is the single marker for a missing or unreadable value; callers test it with
     * Float.isNaN, since NaN compares unequal even to itself.
     */
    static float parse(String value) {
        if (value == null) {
            return Float.NaN;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * density);
        // Leaves 8 dp at each side, 24 dp above for the legend and 18 dp below for the month
        // labels.
        float left = 8 * density, right = getWidth() - 8 * density;
        float top = 24 * density, bottom = getHeight() - 18 * density;
        drawLegend(canvas, left);
        int n = data.size();
        // Also catches a view too small to leave a plot area, before any column width or scale is
        // worked out.
        if (n == 0 || right <= left || bottom <= top) {
            paint.setColor(TEXT_COLOR);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", getWidth() / 2f, (top + bottom) / 2f, paint);
            return;
        }
        // maxPrice starts at 0, so if no price is positive it stays 0 and both lines are skipped.
        float maxCount = 0, minPrice = Float.MAX_VALUE, maxPrice = 0;
        for (MarketInfoBean bean : data) {
            float count = parse(bean.getTradecount());
            if (!Float.isNaN(count)) {
                maxCount = Math.max(maxCount, count);
            }
            for (float price : new float[]{parse(bean.getAvgprice()), parse(bean.getDealavgprice())}) {
                // Zero and negative prices count as missing, like unreadable ones.
                if (!Float.isNaN(price) && price > 0) {
                    minPrice = Math.min(minPrice, price);
                    maxPrice = Math.max(maxPrice, price);
                }
            }
        }
        // Example: a 300 px plot with 6 months gives 50 px columns, with month 0 centred at left +
        // 25.
        float step = (right - left) / n;
        // Months and deal bars.
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            MarketInfoBean bean = data.get(i);
            float x = left + step * (i + 0.5f);
            float count = parse(bean.getTradecount());
            if (maxCount > 0 && !Float.isNaN(count)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(BAR_COLOR);
                // Bars use at most 60% of the plot height: the largest count reaches 0.6 of the
                // way up, and half that count reaches 0.3.
                float barTop = bottom - (bottom - top) * 0.6f * count / maxCount;
                // Each bar is 60% of its column wide.
                canvas.drawRect(x - step * 0.3f, barTop, x + step * 0.3f, bottom, paint);
            }
            paint.setColor(TEXT_COLOR);
            if (bean.getMonth() != null) {
                canvas.drawText(bean.getMonth(), x, getHeight() - 5 * density, paint);
            }
        }
        if (maxPrice > 0) {
            // A flat series still gets some room above and below it.
            float span = Math.max(maxPrice - minPrice, maxPrice * 0.1f);
            float low = minPrice - span * 0.1f, high = maxPrice + span * 0.1f;
            // The asking-price line is drawn first, so the deal line lies on top where they cross.
            drawLine(canvas, left, step, top, bottom, low, high, false);
            drawLine(canvas, left, step, top, bottom, low, high, true);
        }
        paint.setColor(TEXT_COLOR);
        // Resets the 2 dp width left by the price lines before the base line is drawn.
        paint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }

    /**
     * Builds one path through a series' valid points in month order; the path starts once and then
     * only continues, so a month without a value is bridged rather than leaving a gap.
     */
    private void drawLine(Canvas canvas, float left, float step, float top, float bottom,
                          float low, float high, boolean deal) {
        path.reset();
        boolean started = false;
        paint.setColor(deal ? DEAL_PRICE_COLOR : PRICE_COLOR);
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < data.size(); i++) {
            MarketInfoBean bean = data.get(i);
            float price = parse(deal ? bean.getDealavgprice() : bean.getAvgprice());
            if (Float.isNaN(price) || price <= 0) {
                continue;
            }
            float x = left + step * (i + 0.5f);
            // With bounds 9800 to 12200, a price of 11000 sits exactly halfway up the plot.
            float y = bottom - (bottom - top) * (price - low) / (high - low);
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
            paint.setStyle(Paint.Style.FILL);
            // Every point also gets a dot, so a series with only one valid month still shows.
            canvas.drawCircle(x, y, 2.5f * density, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // Stroked after the dots so the path draws as a line, not a filled shape.
        canvas.drawPath(path, paint);
    }

    private void drawLegend(Canvas canvas, float left) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        float y = 12 * density;
        float x = left;
        String[] names = {"挂牌均价", "成交均价", "成交量"};
        int[] colors = {PRICE_COLOR, DEAL_PRICE_COLOR, BAR_COLOR};
        for (int i = 0; i < names.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(x, y - 7 * density, x + 10 * density, y, paint);
            paint.setColor(TEXT_COLOR);
            canvas.drawText(names[i], x + 13 * density, y, paint);
            // Moves past the swatch, the text and a 12 dp gap.
            x += 13 * density + paint.measureText(names[i]) + 12 * density;
        }
    }
}
