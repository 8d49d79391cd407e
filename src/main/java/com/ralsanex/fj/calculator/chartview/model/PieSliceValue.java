/*
 * Immutable value and colour of one slice; PieChartView sums the values of all slices to get each
 * one's share.
 */
package com.ralsanex.fj.calculator.chartview.model;

/**
 * One slice of a pie chart: its value and its fill colour. The slice's share of the circle is its
 * value over the sum of all values.
 */
public class PieSliceValue {

    /**
     * Not checked: a zero value draws no wedge and gets no label.
     */
    private final float value;
    private final int color;

    public PieSliceValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
