/*
 * Mutable settings object that PieChartView reads on every draw: the slice list given at
 * construction plus three display flags set afterwards. Nothing is validated or copied, so changes
 * to the list or the flags show up at the view's next redraw.
 */
package com.ralsanex.fj.calculator.chartview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a PieChartView draws: the slices in drawing order (clockwise from twelve o'clock), whether
 * each slice shows its percentage, whether the middle is cut out, and the gap between slices in
 * degrees.
 */
public class PieChartModel {

    /**
     * Empty by default, so a null list passed to the constructor still leaves getValues non-null;
     * no setter replaces it later.
     */
    private List<PieSliceValue> values = new ArrayList<PieSliceValue>();
    private boolean hasLabels;
    private boolean hasCenterCircle;
    /**
     * Degrees taken off each slice's sweep, half at each edge; 0 draws the slices touching.
     */
    private int slicesSpacing;

    public PieChartModel(List<PieSliceValue> values) {
        if (values != null) {
            this.values = values;
        }
    }

    public List<PieSliceValue> getValues() {
        return values;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public boolean hasCenterCircle() {
        return hasCenterCircle;
    }

    public void setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
    }

    public int getSlicesSpacing() {
        return slicesSpacing;
    }

    public void setSlicesSpacing(int slicesSpacing) {
        this.slicesSpacing = slicesSpacing;
    }
}
